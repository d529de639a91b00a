/*
 * Callback for a write of device-local progress. Success needs no action; a failure is logged
 * through Checks.logError with its exception and is not retried here.
 */
package app.game.progress;

import app.core.services.storage.ProtoStore;
import util.Checks;

/**
 * Ends a save of the device-local progress: a failed write is reported, and the next save writes
 * the whole progress again.
 */
public class LocalSaveCallback implements ProtoStore.Callback {

  public final GameProgress progress;

  public LocalSaveCallback(GameProgress progress) {
    this.progress = progress;
  }

  @Override
  public void onSuccess(Object value) {
  }

  @Override
  public void onFailure(Exception exception) {
    Checks.logError("saving local progress failed", exception);
  }
}
