/*
 * Reads one proto message with the parser and writes it with the message's own output method,
 * wrapping both in load and store callbacks. read and write share this object's lock, so a read
 * from one thread never overlaps a write from another.
 */
package app.core.services.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps one message in a file of the app's private storage. A write goes to a temporary file that
 * is then renamed over the old one, so a crash leaves either the old or the new save whole.
 * Callbacks run on the calling thread, outside this store's lock.
 */
public class ProtoFileStore implements ProtoStore {

  public final File file;
  public final i.h.f.y parser;

  public ProtoFileStore(Context context, i.h.f.y parser, String filename) {
    this.file = new File(context.getFilesDir(), filename);
    this.parser = parser;
  }

  @Override
  public void load(Callback callback) {
    // The callback is called after the try, so an exception thrown inside onSuccess is not
    // reported a second time as a load failure.
    Object value;
    try {
      value = read();
    } catch (IOException e) {
      callback.onFailure(e);
      return;
    }
    callback.onSuccess(value);
  }

  @Override
  public void store(i.h.f.w value, Callback callback) {
    try {
      write(value);
    } catch (IOException e) {
      callback.onFailure(e);
      return;
    }
    callback.onSuccess(value);
  }

  /** The saved message, or null when the file does not exist. */
  public synchronized Object read() throws IOException {
    // A missing file means nothing has been saved yet. Any other read or parse error goes to the
    // caller.
    try (InputStream in = new FileInputStream(file)) {
      return parser.b(in);
    } catch (FileNotFoundException e) {
      return null;
    }
  }

  public synchronized void write(i.h.f.w value) throws IOException {
    // For a file named save.pb the temporary file is save.pb.tmp beside it. A leftover one from an
    // earlier failed write is truncated and reused.
    File temp = new File(file.getPath() + ".tmp");
    try (FileOutputStream out = new FileOutputStream(temp)) {
      value.c(out);
      // Forces the bytes to disk before the rename, so the rename never publishes data that is
      // still only in cache.
      out.getFD().sync();
    }
    if (!temp.renameTo(file)) {
      throw new IOException("cannot rename " + temp + " to " + file);
    }
  }
}
