/*
 * Implemented by ProtoFileStore, its deferred form and SyncedStorage. Callers pass one Callback
 * with each call and learn the outcome there.
 */
package app.core.services.storage;

/**
 * Where a proto message is saved and loaded. load hands the saved message to the callback, or
 * null when nothing was saved yet (a fresh start).
 */
public interface ProtoStore {

  void load(Callback callback);

  void store(i.h.f.w value, Callback callback);

  /** Told how a load or save ended. */
  interface Callback {
    void onSuccess(Object value);

    void onFailure(Exception exception);
  }
}
