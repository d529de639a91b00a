/*
 * Combines a local ProtoStore with the cloud snapshot named name, passing the caller's callback
 * through both. Whether the cloud is used is decided on each call by client.l(). The same instance
 * therefore works both before and after that call starts returning true.
 */
package app.core.services.sync;

import app.core.services.storage.ProtoStore;
import i.h.b.d.e.i.e_2;
import i.h.b.d.i.Snapshots;
import i.h.f.p_2;
import i.h.f.y;

/**
 * The synced state in a local copy and, while signed in to Play Games, in the named cloud save.
 * A load answers with the local copy, then with the cloud copy when one can be read; a save
 * writes the local copy, then the cloud save, and reports success once both are written. When not
 * signed in only the local copy is kept and the save reports a failure.
 */
public class SyncedStorage<T> implements ProtoStore {

  public final e_2 client;
  public final Snapshots snapshots;
  public final String name;
  public final ProtoStore local;
  public final SyncedFormat<T> format;
  public final y<T> parser;

  public SyncedStorage(e_2 client, Snapshots snapshots, String name, ProtoStore local, SyncedFormat<T> format, y<T> parser) {
    this.client = client;
    this.snapshots = snapshots;
    this.name = name;
    this.local = local;
    this.format = format;
    this.parser = parser;
  }

  @Override
  public void load(Callback callback) {
    // On load the caller's callback may run twice: first with the local copy, and later with the
    // cloud state.
    local.load(callback);
    if (client.l()) {
      snapshots.open(client, name).setResultCallback(result -> {
        T state;
        try {
          // An empty cloud save parses to the format's default state instead of failing.
          state = format.parse(((Snapshots.Result) result).data, parser);
        } catch (p_2 e) {
          callback.onFailure(e);
          return;
        }
        callback.onSuccess(state);
      });
    }
  }

  @Override
  public void store(i.h.f.w value, Callback callback) {
    // The cloud write starts only after the local write has succeeded. A local failure goes
    // straight to the callback, and the cloud save is left untouched.
    local.store(value, new Callback() {
      @Override
      public void onSuccess(Object stored) {
        if (client.l()) {
          // The callback receives the stored value once the snapshot write answers.
          snapshots.write(client, name, value.toByteArray()).setResultCallback(result -> callback.onSuccess(value));
        } else {
          callback.onFailure(new IllegalStateException("not signed in, kept the local copy only"));
        }
      }

      @Override
      public void onFailure(Exception exception) {
        callback.onFailure(exception);
      }
    });
  }
}
