package app.game.board;

import app.render.ParticleSystem;

/** Time to draw the stars and spawn some particles.
 * */
public class StarsDrawAction extends i.e.a.p.a.j.n_2 {

  public final ResultStarsPanel starsPanel;

  public StarsDrawAction(ResultStarsPanel starsPanel) {
    this.starsPanel = starsPanel;
  }

  /**
   * Emits "stars.p" at the centre of the panel's b_3, which ResultStarsPanel.T sets to its parent.
   */
  @Override
  public void e() {
    ParticleSystem image = starsPanel.starImage;
    i.e.a.p.a.b size = starsPanel.b_3;
    image.emit(size.k / 2.0f, size.l / 2.0f, "stars.p");
  }
}
