/*
 * Draws primaryBar and, when set, secondaryBar across the width b_3.k, passing parentAlpha to w
 * first.
 */
package app.game.board;

public class DualBarActor extends i.e.a.p.a.b {

  public final i.e.a.p.a.l.g_2 primaryBar;
  public final i.e.a.p.a.l.g_2 secondaryBar;

  public DualBarActor(i.e.a.p.a.l.g_2 primaryBar, i.e.a.p.a.l.g_2 secBar) {
    this.primaryBar = primaryBar;
    this.secondaryBar = secBar;
  }

  @Override
  public void D(i.e.a.l.r.a base, float parentAlpha) {
    float size = primaryBar.b();
    // The height never drops below b_3.l. With l at 100, a size of 60 draws at y 0 and a size of
    // 150 draws at y -50.
    float barHeight = size < b_3.l ? b_3.l : size;
    i.e.a.l.r.l_2 batcher = (i.e.a.l.r.l_2) base;
    batcher.w(1, 1, 1, parentAlpha);

    primaryBar.f(batcher,
        0, b_3.l - barHeight, b_3.k, barHeight);
    if (secondaryBar != null) {
      secondaryBar.f(batcher,
          0, 0, b_3.k, secondaryBar.a());
    }
  }
}
