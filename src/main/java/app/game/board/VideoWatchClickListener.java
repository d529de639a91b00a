/*
 * On each click, builds a new alert on the stored BaseStage with the video_watch message. Its OK
 * button runs a WatchVideoAction built from the controller and the clicked actor.
 */
package app.game.board;

import com.zalnonex.shapeconnect.R;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import app.game.GameController;

public class VideoWatchClickListener extends i.e.a.p.a.l.d_2 {

  public final GameController app;
  public final BaseStage game;

  public VideoWatchClickListener(BaseStage game, GameController app) {
    this.game = game;
    this.app = app;
  }

  @Override
  public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
    AlertDialogBuilder.Builder dialog = new AlertDialogBuilder.Builder(game);
    dialog.setMessage(R.string.video_watch);
    dialog.setPositiveButton(R.string.ok, new WatchVideoAction(app, actor));
    dialog.show();
  }
}
