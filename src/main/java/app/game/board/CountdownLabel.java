/*
 * Each call to m reads the seconds to the next life from GameProgress and sets the text to the
 * prefix followed by the time as minutes and seconds.
 */
package app.game.board;

import app.game.progress.GameProgress;

/** Label that shows time until the next life comes.
 * */
public class CountdownLabel extends i.e.a.p.a.k.h_2 {

  public final GameProgress livesModel;
  public final String prefix;

  public CountdownLabel(CharSequence text,
      i.e.a.p.a.k.h_2.a style, GameProgress livesModel, String textPrefix) {
    super(null, style);
    this.livesModel = livesModel;
    this.prefix = textPrefix;
  }

  @Override
  public void m(float delta) {
    super.m(delta);
    long timeInSecond = livesModel.getSecondsToNextLife();
    long minutes = (timeInSecond / 60);
    long seconds = (timeInSecond % 60);
    // Each part is padded to two digits, so 125 seconds gives "02:05". Minutes above 99 keep all
    // their digits.
    String minStr = (minutes < 10 ? ("0" + minutes) : String.valueOf(minutes));
    String secStr = (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));

    j0(prefix + (minStr
        + ":" + secStr));
  }
}
