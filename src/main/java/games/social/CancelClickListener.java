/*
 * Handles the cancel button of the sign-in failure dialog built in GoogleGamesHelper.t(). It logs
 * a social cancel event under its source label, then stops later launches from connecting on
 * start.
 */
package games.social;

import android.content.DialogInterface;

import services.Analytics;

public class CancelClickListener implements DialogInterface.OnClickListener {
   public final GoogleGamesHelper helper;
   public final String source;

   public CancelClickListener(GoogleGamesHelper helper, String source) {
      this.helper = helper;
      this.source = source;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Analytics.trackEvent("social", this.source, "cancel", 0L);
      // Stored under "connectOnStart" in the helper's "social" preferences, which onStart reads.
      this.helper.preferences.edit().putBoolean("connectOnStart", false).apply();
   }
}
