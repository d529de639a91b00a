/*
 * Handles the invite dialog's OK button: ignores the button value and posts a ShareInviteRunnable
 * to the activity's UI thread, which builds and sends the share.
 */
package app.rating;

import util.Callback;

public final class InviteAcceptCallback implements Callback {
    public final InvitePrompt invitePrompt;

    @Override
    public final void accept(Object obj) {
        InvitePrompt invitePrompt = this.invitePrompt;
        Boolean bool = (Boolean) obj;
        invitePrompt.activity.runOnUiThread(new ShareInviteRunnable(invitePrompt));
    }

    public InviteAcceptCallback(InvitePrompt invitePrompt) {
        this.invitePrompt = invitePrompt;
    }
}
