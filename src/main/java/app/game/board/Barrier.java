/*
 * Builds one barrier on the level map. A stretched "barrier" image and a clickable content actor
 * from the subclass are stacked in a container. A click listener keyed by the index decides what a
 * tap does from the current state. Several public fields alias the same objects, so a change
 * through one name is seen through its twin.
 */
package app.game.board;

import app.game.GameController;
import app.core.game.progress.LevelBarriers;
import com.zalnonex.shapeconnect.R;

public abstract class Barrier {
  /**
   * Stays null until assigned elsewhere; the click listener reacts only to the locked and
   * unlockable states, so until then taps do nothing.
   */
  public LevelBarriers.BarrierState state;
  public final Position layout;
  public final i.e.a.p.a.k.h_2 emptyLabel;
  public final String unlockText;
  public final String lockedText;
  public final i.e.a.p.a.k.a content;
  public final i.e.a.p.a.k.e_2 icon;
  public final int index;
  public final i.e.a.p.a.e_2 container;
  /** icon, container, index, layout and content under the names the level map reads. */
  public final i.e.a.p.a.k.e_2 image;
  public final i.e.a.p.a.e_2 root;
  public final int id;
  public final Position alignment;
  public final i.e.a.p.a.k.a label;
  /** The bar's look while the barrier is closed, and once it can be opened. */
  public final i.e.a.p.a.l.g_2 lockedDrawable, unlockedDrawable;

  public Barrier(GameController scene, int index, Position layout) {
    this.layout = layout;
    this.emptyLabel = new i.e.a.p.a.k.h_2("", scene.engine.getUiContext().buttonStyleDown);
    this.unlockText = scene.getText(R.string.barrier_unlock);
    this.lockedText = scene.getText(R.string.barrier_locked);
    // createContent runs before index, icon and container are assigned, so an override must not
    // read them; it sees index as 0 and the others as null.
    this.content = createContent(scene);
    content.o(new BarrierClickListener(this, scene, index));
    this.icon =
        new i.e.a.p.a.k.e_2(scene.stage.getActor("barrier"), i.e.a.q.c0.stretch, 1);
    this.index = index;

    container = new i.e.a.p.a.e_2();
    // With childrenOnly the container itself takes no touches, so taps pass through to the content
    // and its click listener.
    container.f = i.e.a.p.a.i_2.childrenOnly;
    // The icon is added before the content, so the content is drawn over it.
    container.d0(icon);
    container.d0(content);
    image = icon;
    root = container;
    id = index;
    alignment = layout;
    label = content;
    // Taken from the icon at build time, so it keeps the closed look even if the icon's drawable
    // is later swapped for unlockedDrawable.
    lockedDrawable = icon.drawable;
    unlockedDrawable = scene.stage.getActor("barrier-open");
  }

  public abstract i.e.a.p.a.k.a createContent(GameController scene);

  public enum Position {
    CENTER, BOTTOM_CENTER
  }
}
