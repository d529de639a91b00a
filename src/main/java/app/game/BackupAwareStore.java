/*
 * A ProtoFileStore for LocalProgress that tells the owning GameActivity's BackupManager that data
 * changed after every store, so Android schedules a backup.
 */
package app.game;

import android.content.Context;

import app.core.game.model.LocalProgress;
import app.core.services.storage.ProtoFileStore;
import app.core.services.storage.ProtoStore;

public class BackupAwareStore extends ProtoFileStore {

  public final GameActivity activity;

  public BackupAwareStore(GameActivity activity, Context context, i.h.f.y proto, String filename) {
    super(context, proto, filename);
    this.activity = activity;
  }

  @Override
  public void store(i.h.f.w update, ProtoStore.Callback callback) {
    super.store((LocalProgress) update, callback);
    // Runs only after super.store has returned.
    activity.backupManager.dataChanged();
  }

}
