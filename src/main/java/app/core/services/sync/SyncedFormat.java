/*
 * Holds a default state and a delay policy, and turns raw cloud bytes into a state.
 */
package app.core.services.sync;

import app.core.services.storage.DeferPolicy;
import i.h.f.p_2;
import i.h.f.y;

/**
 * How the synced state is kept: its default, the state of a new and empty cloud save, and the
 * write delay of its local copy.
 */
public class SyncedFormat<T> {

  public final T defaultState;
  /**
   * Gives a 100 ms write delay when used as the policy of a DeferredProtoFileStore.
   */
  public final DeferPolicy converter = () -> 100L;

  public SyncedFormat(T defaultState) {
    this.defaultState = defaultState;
  }

  /** The state in a cloud save's data. */
  public T parse(byte[] data, y<T> parser) throws p_2 {
    // Null or zero-length data, as in a fresh cloud save, yields defaultState without calling the
    // parser.
    return data == null || data.length == 0 ? defaultState : parser.c(data);
  }
}
