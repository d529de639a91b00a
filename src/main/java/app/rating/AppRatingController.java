/*
 * Chooses which post-game prompt, if any, to show: a store rating prompt, a friend invite, or the
 * platform interstitial. The action log drives every choice: a "dialog" entry within the last 180
 * window units skips everything, and the vote prompt needs all the invite conditions plus its own
 * limits, so it wins when both qualify. Each prompt is recorded in the log right after it is
 * shown, which throttles later calls. The caller's callback always gets exactly one route to a
 * result: passed false directly, or handed to the chosen prompt or interstitial.
 */
package app.rating;

import android.app.Activity;

import util.Callback;

import app.game.GameController;
import app.game.board.UiFactory;
import app.core.game.model.PlayedGame;
import app.game.progress.ActionLog;
import app.game.progress.GameProgress;

import java.util.List;

public class AppRatingController {
    public final GameController app;
    public final RatingPrompt ratingPrompt;
    public final RatingPrompt invitePrompt;

    public AppRatingController(GameController gameController, Activity activity) {
        this.app = gameController;
        this.ratingPrompt = new StoreRatingPrompt(gameController, activity);
        UiFactory engine = gameController.engine;
        this.invitePrompt = new InvitePrompt(engine.getUiContext(), activity, gameController.shareUrl);
    }

    public void maybeShow(Callback<Boolean> callback) {
        ActionLog actionLog = this.app.actionLog;
        // Any recent "dialog" record ends the call here with false, before progress is read.
        boolean shouldSkipDialog = actionLog.countRecent("dialog", 180) != 0;
        if (shouldSkipDialog) {
            callback.accept(Boolean.FALSE);
            return;
        }
        GameProgress gameProgress = this.app.levelRepository;
        List<PlayedGame> pendingGames;
        synchronized (gameProgress) {
            pendingGames = gameProgress.pendingGames;
        }
        // only when the most recent game is synced
        boolean isSocialGame = pendingGames.size() > 0 && pendingGames.get(pendingGames.size() - 1).synced;
        // An invite needs a synced last game, no more than the limit of "dialog" records within
        // the 86400 window, and a current level of 5 or more.
        boolean showInvite = isSocialGame && actionLog.isBelowLimit("dialog", 1, 86400)
                && this.app.levelRepository.levels.current() >= 5;
        // Built on showInvite, so a vote is never offered where an invite would not be.
        boolean showVote = showInvite && actionLog.isBelowLimit("vote", 1, 432000)
                && actionLog.countRecent("voted", 5184000) == 0;
        if (showVote) {
            this.app.stage.platform.trackEvent("alert", "vote", "", 1L);
            this.ratingPrompt.show(callback);
            actionLog.record("vote", "dialog");
        } else if (showInvite && actionLog.isBelowLimit("friend_invite", 1, 259200)) {
            this.app.stage.platform.trackEvent("alert", "invite", "", 1L);
            // VoteCallback records "voted" when the invite result is true, which blocks the vote
            // prompt for the 5184000 window.
            this.invitePrompt.show(new VoteCallback(this, callback));
            actionLog.record("friend_invite", "dialog");
        } else {
            // Reached when neither prompt qualifies, including an invite blocked only by the
            // "friend_invite" limit.
            this.app.stage.platform.showInterstitial(true, callback);
        }
    }
}
