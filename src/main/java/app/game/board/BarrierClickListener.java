/*
 * Handles taps on a barrier by its state. A locked barrier shows a toast. An unlockable one opens
 * a confirm dialog for this barrier index. Any other state, including null, is ignored.
 */
package app.game.board;

import app.game.GameController;
import app.core.game.progress.LevelBarriers;
import app.ui.levels.ConfirmDialog;
import app.ui.levels.GameScene;
import com.zalnonex.shapeconnect.R;

public class BarrierClickListener extends i.e.a.p.a.l.d_2 {
  public final Barrier barrier;
  public final GameController scene;
  public final int barrierIndex;
  public final int barrierLevel;

  public BarrierClickListener(Barrier barrier, GameController scene, int barrierIndex) {
    this.barrier = barrier;
    this.scene = scene;
    this.barrierIndex = barrierIndex;
    // Holds the same value as barrierIndex.
    this.barrierLevel = barrierIndex;
  }

  @Override
  public void b(i.e.a.p.a.l.d_2.a el, i.e.a.p.a.b target) {
    LevelBarriers.BarrierState state = barrier.state;
    if (state == LevelBarriers.BarrierState.BARRIER_LOCKED) {
      scene.stage.showToast(scene.getText(R.string.barrier_locked_toast));
      return;
    }
    // Covers opened barriers and a null state alike: the tap is dropped silently.
    if (state != LevelBarriers.BarrierState.BARRIER_UNLOCKABLE) {
      return;
    }
    // An empty anonymous subclass; its outer field is what links the dialog's listener back to
    // this barrier listener.
    UnlockBarrierDialog.UnlockListener listener = new UnlockHandler() {
    };
    // The cast requires scene.engine to be a GameScene, or the tap throws ClassCastException.
    GameScene gameScene = (GameScene) scene.engine;
    ConfirmDialog dialog = new ConfirmDialog(gameScene, scene, this.barrierIndex, listener);
    scene.stage.showDialog(dialog);
  }

  /** The unlock dialog's listener; outer is the listener of the tapped barrier. */
  public class UnlockHandler implements UnlockBarrierDialog.UnlockListener {
    public final BarrierClickListener outer = BarrierClickListener.this;
  }
}
