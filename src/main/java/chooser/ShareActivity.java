/*
 * A pass-through activity. onCreate reads the Intent stored under EXTRA_INTENT, starts it, and
 * finishes at once without showing anything of its own.
 */
package chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the share chooser handed over in EXTRA_INTENT, then finishes, so the game's activity
 * stays as it was under the chooser.
 */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity((Intent) getIntent().getParcelableExtra(Intent.EXTRA_INTENT));
        finish();
    }
}
