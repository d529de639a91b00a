/*
 * Holds an assets object and its atlas together as two final fields.
 */
package app.game.board;

public class AssetPair {

  public final i.e.a.l.a assets;
  public final i.e.a.l.r.b atlas;

  public AssetPair(i.e.a.l.a assets, i.e.a.l.r.b atlas) {
    this.assets = assets;
    this.atlas = atlas;
  }
}
