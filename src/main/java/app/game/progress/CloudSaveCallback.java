/*
 * Marks pushed games as synced once the cloud store reports success, rebuilding
 * progress.pendingGames under the progress lock. Games added after the push, or already synced,
 * are kept unchanged. A failure is only logged, so those games stay unsynced.
 */
package app.game.progress;

import app.core.common.Common;
import app.core.game.model.GameState;
import app.core.game.model.PlayedGame;
import app.core.services.storage.ProtoStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends a push of the synced state. Once it reached the cloud save, the played games it carried
 * are marked synced.
 */
public class CloudSaveCallback implements ProtoStore.Callback {

  public final GameProgress progress;

  public CloudSaveCallback(GameProgress progress) {
    this.progress = progress;
  }

  @Override
  public void onSuccess(Object value) {
    List<PlayedGame> sent = ((GameState) value).pendingGames;
    synchronized (progress) {
      List<PlayedGame> games = new ArrayList<>();
      for (PlayedGame game : progress.pendingGames) {
        if (sent.contains(game) && !game.synced) {
          PlayedGame.Builder builder = game.b();
          builder.m();
          // Bit 16 is set together with synced = true on the builder before the game is rebuilt.
          builder.b_3.bitField |= 16;
          builder.b_3.synced = true;
          game = builder.build();
        }
        games.add(game);
      }
      // A new list replaces the old one, which is never edited, so code still holding the old list
      // sees no change.
      progress.pendingGames = games;
    }
  }

  @Override
  public void onFailure(Exception exception) {
    Common.platform.log(GameProgress.TAG, "cloud save failed: " + exception);
  }
}
