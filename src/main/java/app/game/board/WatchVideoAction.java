/*
 * Starts the rewarded video through VideoAds when the question is answered.
 */
package app.game.board;

import app.core.ads.VideoAds;
import app.game.GameController;

import util.Callback;

/**
 * The OK button of the "video_watch" question: starts the rewarded video. The clicked actor is
 * not needed.
 */
public class WatchVideoAction implements Callback<Boolean> {
  public final GameController game;

  public WatchVideoAction(GameController game, i.e.a.p.a.b actor) {
    this.game = game;
  }

  @Override
  public void accept(Boolean ok) {
    // The ok argument is not consulted; any call starts the video.
    VideoAds.showVideo(game);
  }
}
