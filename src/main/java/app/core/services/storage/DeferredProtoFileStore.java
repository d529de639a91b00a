/*
 * Wraps ProtoFileStore so that store only remembers the message and schedules a flush on one
 * shared writer thread. read serves the remembered message until flush writes it out and clears
 * it. Both take this object's lock, so a read does not interleave with a flush.
 */
package app.core.services.storage;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A file store that writes on a background thread after the policy's delay. Only the latest
 * message is written, and a load before the write returns that message. The callback runs on the
 * writer thread once the file is written.
 */
public class DeferredProtoFileStore extends ProtoFileStore {

  /**
   * One thread serves every deferred store, so writes run in the order they were scheduled. It is
   * a daemon thread, so it does not keep the JVM alive.
   */
  public static final ScheduledExecutorService WRITER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "deferred-save");
    thread.setDaemon(true);
    return thread;
  });

  public final DeferPolicy policy;
  public i.h.f.w pending;

  public DeferredProtoFileStore(Context context, i.h.f.y parser, String filename, DeferPolicy policy) {
    super(context, parser, filename);
    this.policy = policy;
  }

  @Override
  public synchronized Object read() throws IOException {
    return pending != null ? pending : super.read();
  }

  @Override
  public void store(i.h.f.w value, Callback callback) {
    synchronized (this) {
      pending = value;
    }
    // Each store schedules its own flush. With a 100 ms delay, saves at 0 and 50 ms flush at 100
    // and 150 ms. The first flush writes the 50 ms message; the second finds pending null and
    // writes nothing. Both callbacks still get onSuccess, each with its own value.
    WRITER.schedule(() -> {
      try {
        flush();
      } catch (IOException e) {
        callback.onFailure(e);
        return;
      }
      callback.onSuccess(value);
    }, policy.delayMillis(), TimeUnit.MILLISECONDS);
  }

  /** Writes the waiting message, if any. */
  public synchronized void flush() throws IOException {
    if (pending != null) {
      write(pending);
      pending = null;
    }
  }
}
