/*
 * Supplies the game's hooks to GameConfig: version 235 with a matching upgrade config, level data
 * from LevelLoader, a GameScene as the screen, and two native ad layouts registered in onReady.
 * GaldefenInitializer builds it and checks its upgrade version against 235.
 */
package app.galdefen;

import android.content.Context;

import com.zalnonex.match.OnUpgradeBroadcastReceiver;
import com.zalnonex.shapeconnect.R;

import app.game.FacebookInitializer;
import app.game.GameConfig;
import app.game.board.LevelData;
import app.game.board.UiFactory;
import app.levels.LevelLoader;
import app.ui.levels.GameScene;
import app.scene.BaseStage;

import nativeads.NativeAdLayouts;

public class NativeAdAdapter extends GameConfig implements FacebookInitializer.ReceiverProvider {

    public NativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getVersion() {
        // Must equal the version in getUpgradeConfig(). GaldefenInitializer warns when the two
        // differ.
        return 235;
    }

    /**
     * Messages are ignored.
     */
    @Override
    public void onMessage(String message) {}

    @Override
    public OnUpgradeBroadcastReceiver.UpgradeConfig getUpgradeConfig() {
        // A new UpgradeConfig on every call, so one caller's changes never reach the next; its
        // version has to track getVersion().
        OnUpgradeBroadcastReceiver.UpgradeConfig upgradeConfig = new OnUpgradeBroadcastReceiver.UpgradeConfig();
        upgradeConfig.version = 235;
        return upgradeConfig;
    }

    @Override
    public LevelData createConfig() {
        return LevelLoader.load();
    }

    @Override
    public UiFactory createScreen(BaseStage stage) {
        // Hands the stage and the config field inherited from GameConfig to the scene.
        return new GameScene(stage, config);
    }

    @Override
    public void onReady() {
        // Two layouts keyed "300x150" and "300x100", each naming the same ad_placeholder id inside
        // its own layout.
        NativeAdLayouts.register("300x150", ((NativeAdLayouts.NativeAdTemplate) null).create(R.layout.native_ad_300x150, R.id.ad_placeholder));
        NativeAdLayouts.register("300x100", ((NativeAdLayouts.NativeAdTemplate) null).create(R.layout.native_ad_300x100, R.id.ad_placeholder));
    }
}
