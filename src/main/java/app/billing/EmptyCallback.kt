/*
 * One shared function object whose invoke returns without doing anything.
 */
package app.billing

/**
 * A failure path that does nothing, for a connection nobody waits on.
 */
object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
