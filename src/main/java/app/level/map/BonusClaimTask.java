/*
 * A Runnable that calls showCount on the game screen with the level's remaining moves and true,
 * passing onDone along.
 */
package app.level.map;

public final class BonusClaimTask implements Runnable {
    public final GameScreen session;
    public final Runnable onDone;

    @Override
    public final void run() {
        this.session.showCount(this.session.level.levelState.getMovesLeft(), true, this.onDone);
    }

    public BonusClaimTask(GameScreen session, Runnable onDone) {
        this.session = session;
        this.onDone = onDone;
    }
}
