/*
 * Builds a plain-text share with a subject and the invitation message followed by the invite link,
 * then passes it to the platform's share call. InviteAcceptCallback runs it on the UI thread.
 */
package app.rating;

import android.app.Activity;
import android.content.ComponentName;

import com.zalnonex.shapeconnect.R;

import e.g.b.r_2;

public final class ShareInviteRunnable implements Runnable {
    public final InvitePrompt invitePrompt;

    @Override
    public final void run() {
        InvitePrompt invitePrompt = this.invitePrompt;
        Activity activity = invitePrompt.activity;
        ComponentName componentName = activity.getComponentName();
        // Extras and type go onto its b field, and the value returned by a() is what reaches
        // platform.share.
        r_2 builder = new r_2(activity, componentName);
        String subject = invitePrompt.app.getString(R.string.share_subject);
        builder.b.putExtra("android.intent.extra.SUBJECT", subject);
        // Three spaces separate message and link, e.g. message "Join me" and link L give "Join me
        // L".
        String text = invitePrompt.app.getString(R.string.invitation_message) + "   " + invitePrompt.link;
        builder.b.putExtra("android.intent.extra.TEXT", (CharSequence) text);
        builder.b.setType("text/plain");
        invitePrompt.app.platform.share(builder.a());
    }

    public ShareInviteRunnable(InvitePrompt invitePrompt) {
        this.invitePrompt = invitePrompt;
    }
}
