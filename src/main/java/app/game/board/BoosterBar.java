/*
 * Toolbar with a sound toggle above one button per booster type. It listens to game progress, so
 * each sync-status change refreshes every booster button. Attaching it to a parent registers it
 * again, and detaching it unregisters it. A booster toggle is refused while the tile grid already
 * has an active booster.
 */
package app.game.board;

import util.Logger;
import app.game.GameController;
import app.game.progress.Campaign;
import app.game.progress.LevelController;
import app.game.progress.GameProgress;
import app.core.scene.BaseApp;
import app.scene.BaseStage;
import java.util.ArrayList;
import java.util.List;

public class BoosterBar extends i.e.a.p.a.k.t implements GameProgress.ProgressListener {

  public static final String TAG = "g1";

  public final GameController scene;
  public final i.e.a.p.a.k.a soundToggle;
  public final List<BoosterButton> boosters;

  public BoosterBar(final GameController scene) {
    this.scene = scene;
    // Registered here and again in X whenever the bar gets a parent.
    scene.levelRepository.addListener(this);

    soundToggle = createSoundToggle(scene);
    BoosterBar.Dimensions cfg = scene.engine.objectives.toolbarParams;
    i.e.a.p.a.k.b building = w0(soundToggle);
    building.q(cfg.width);
    building.f(cfg.width);
    building.r = i.e.a.p.a.k.b.N;
    building.j(cfg.height);
    building.k(0);
    building.a(8);

    // Booster cells are wider than the sound cell: with cfg.width 66, width is 66 / 0.825 = 80 and
    // offset is (80 - 66) / 2 = 7.
    final float width = cfg.width / 0.825f;
    final float offset = (width - cfg.width) / 2f;

    // Never changes inside the loop, so each booster cell gets 0 for j and -offset for k.
    float verticalOffset = 0f;

    boosters = new ArrayList<>();
    for (final Campaign.Booster boosterType : Campaign.BOOSTER_TYPES) {
      final BoosterButton button = new BoosterButton(scene, boosterType);
      BoosterButton.ToggleListener listener = new BoosterButton.ToggleListener() {
        @Override
        public void onToggle(boolean enabled) {
          LevelController controller = scene.eventBus.levelController;
          // Allows only one active booster at a time: the clicked button is unchecked again
          // instead of activating a second booster.
          boolean selector = controller.tileGridController.activeBooster != null;
          if (selector) {
            Logger.info(TAG, "booster already active -> ignore click and reset activation state");
            button.setChecked(false);
          } else {
            controller.setBoosterActivated(boosterType, enabled);
          }
        }
      };

      button.listeners.add(listener);
      app.game.progress.GameController progressController = scene.eventBus;
      // Unlock status depends on both the current level number and the booster key, so it is
      // computed per button.
      button.unlocked = progressController.hasBooster(
          progressController.levelController.levelState.level.number, boosterType.key);
      button.refreshState();
      boosters.add(button);
      i.e.a.p.a.k.b cell = w0(button);
      cell.q(width);
      cell.f(width);
      cell.j(verticalOffset);
      cell.k(verticalOffset - offset);
    }
    // Applies the unlock flags set above to every button once the bar is built.
    refreshBoosters();
  }

  public static i.e.a.p.a.k.a createSoundToggle(final GameController scene) {
    final UiFactory assets = scene.engine;
    i.e.a.p.a.k.f_2.a style = new i.e.a.p.a.k.f_2.a(assets.styles.getBackground(assets.objectives.soundButtonBackground));

    style.b = style.a;
    style.o = assets.styles.getActor("sound-on");
    style.p = assets.styles.getActor("sound-off");

    final i.e.a.p.a.k.f_2 soundToggleButton = new i.e.a.p.a.k.f_2(style);

    // Checked means muted: the toggle starts checked when sound is off, matching the "sound-on"
    // and "sound-off" drawables in the style.
    soundToggleButton.P0(!scene.stage.soundEnabled, soundToggleButton.u0);

    soundToggleButton.o(new i.e.a.p.a.l.d_2() {
      @Override
      public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        // Sound is enabled exactly when the toggle is not checked at the time of the click.
        boolean enableSound = !soundToggleButton.q0;
        BaseStage stage = scene.stage;
        stage.soundEnabled = enableSound;
        BaseApp audio = stage.platform;
        // With no platform, only the stage flag and the stored preference change.
        if (audio != null) {
          audio.setSoundEnabled(enableSound);
        }
        // Persists the choice under "SoundEnabled"; apply() writes in the background.
        scene.preferences.prefs.edit().putBoolean("SoundEnabled", enableSound).apply();
      }
    });

    return soundToggleButton;
  }

  @Override
  public void X(i.e.a.p.a.h_2 parent) {
    super.X(parent);

    // A null parent means the bar left the stage, so it stops receiving progress callbacks.
    if (parent == null) {
      scene.levelRepository.removeListener(this);
    } else {
      scene.levelRepository.addListener(this);
    }
  }

  public final void refreshBoosters() {
    for (BoosterButton booster : this.boosters) {
      booster.refreshState();
    }
  }

  @Override
  public void onStatusChanged(GameProgress.SyncStatus event) {
    refreshBoosters();
  }

  /**
   * Only width and height are read in this file.
   */
  public static class Dimensions {
    public int width;
    public int height;
    public int margin;
    public int size;
  }
}
