/*
 * Handles the retry button of the sign-in failure dialog. It logs an ok event for its source, puts
 * the failed task back as the helper's pending task and starts sign-in, so a later success reruns
 * that task.
 */
package games.social;

import android.content.DialogInterface;

import services.Analytics;

public class RetryClickListener implements DialogInterface.OnClickListener {
   public final GoogleGamesHelper helper;
   public final String source;
   public final GoogleGamesHelper.NamedTask pendingTask;

   public RetryClickListener(GoogleGamesHelper helper, String source, GoogleGamesHelper.NamedTask pendingTask) {
      this.helper = helper;
      this.source = source;
      this.pendingTask = pendingTask;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Analytics.trackEvent("social", this.source, "ok", 1L);
      this.helper.pendingTask = this.pendingTask;
      this.helper.startSignIn();
   }
}
