/*
 * Home menu share handler: it logs a share event and builds an InvitePrompt from the UI context,
 * activity and share URL. It then runs the prompt through ShareInviteRunnable on the Android UI
 * thread and logs a second, android_share event.
 */
package app.level.map;

import app.game.GameController;
import app.rating.InvitePrompt;
import app.rating.ShareInviteRunnable;

public class ShareButtonListener extends i.e.a.p.a.l.d_2 {
    public final BaseMenuScreen screen;

    public ShareButtonListener(BaseMenuScreen baseMenuScreen) {
        this.screen = baseMenuScreen;
    }

    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        this.screen.game.stage.platform.trackEvent("home", "button", "share", 1L);
        GameController gameController = this.screen.game;
        InvitePrompt invitePrompt = new InvitePrompt(gameController.engine.getUiContext(), gameController.activity, gameController.shareUrl);
        // runOnUiThread queues the runnable when it is called from another thread, so the second
        // event can be logged before the prompt runs.
        gameController.activity.runOnUiThread(new ShareInviteRunnable(invitePrompt));
        this.screen.game.stage.platform.trackEvent("home", "button", "android_share", 1L);
    }
}
