/*
 * Shows an alert asking the player to invite friends, carrying the share link for
 * ShareInviteRunnable; its OK button hands off to InviteAcceptCallback.
 */
package app.rating;

import android.app.Activity;

import com.zalnonex.shapeconnect.R;

import util.Callback;

import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;

public class InvitePrompt implements RatingPrompt {
    public BaseStage app;
    public Activity activity;
    public final String link;

    public InvitePrompt(BaseStage baseStage, Activity activity, String link) {
        this.app = baseStage;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void show(Callback<Boolean> callback) {
        BaseStage stage = this.app;
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(stage);
        builder.setTitle(R.string.invite_ask_title);
        builder.setMessage(R.string.invite_ask_message);
        builder.setPositiveButton(R.string.ok, new InviteAcceptCallback(this));
        // The caller's callback is attached as the dismiss handler, separate from the OK handler;
        // AppRatingController passes a VoteCallback here.
        builder.onDismiss = callback;
        builder.show();
    }
}
