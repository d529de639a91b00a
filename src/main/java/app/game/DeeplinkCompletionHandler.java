/*
 * Completion handler handed to the deferred app-link fetch in FacebookInitializer; it declares no
 * members of its own.
 */
package app.game;

public class DeeplinkCompletionHandler implements com.facebook.applinks.b.b_2 {
}
