/*
 * Action that, in e, shows the localized long-chains tip as a toast on the base stage of the
 * stored screen.
 */
package app.level.map;

import com.zalnonex.shapeconnect.R;

public class LongChainTipAction extends i.e.a.p.a.j.n_2 {
    public final GameScreen screen;

    @Override
    public void e() {
        GameScreen gameScreen = this.screen;
        gameScreen.baseStage.showToast(gameScreen.game.getText(R.string.tip_long_chains));
    }

    public LongChainTipAction(GameScreen gameScreen2) {
        this.screen = gameScreen2;
    }
}
