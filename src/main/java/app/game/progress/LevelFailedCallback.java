package app.game.progress;

import com.zalnonex.shapeconnect.R;

import app.game.Game;
import app.game.board.DialogLayout;
import app.game.board.UiHost;
import app.level.map.GameScreen;
import app.game.board.offer.OfferCallback;
import app.widget.dialog.MessageDialog;
import app.widget.dialog.SkinnedUi;

/**
 * Runs when no continue offer is shown or the offer ends; shows the level-failed dialog, whose
 * confirm runs FailLevelRunnable.
 */
public class LevelFailedCallback implements OfferCallback {

    public final LevelController l;

    public LevelFailedCallback(LevelController l) {
        this.l = l;
    }

    @Override
    public void onFinished() {
        // Without a view this only reports the crash.
        if (l.ensureLevelView("levelFailed"))
            return;
        
        l.eventTracker.levelEnded();
        FailLevelRunnable fail = new FailLevelRunnable(l);
        GameScreen screen = (GameScreen) l.levelView;
        screen.controls.setEnabled(false);
        Game game = screen.game;
        UiHost ui = game.ui;
        String title = game.getString(R.string.level_failed);
        int padding = DialogLayout.padding;
        SkinnedUi skinnedUi = (SkinnedUi) ui;
        screen.addActor(new MessageDialog(skinnedUi.skin, title, null, fail));
    }
}
