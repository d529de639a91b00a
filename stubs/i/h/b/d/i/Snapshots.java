// Stand-in for Play Games' saved games (Snapshots): keeps the last data written per name.
package i.h.b.d.i;

import android.util.Base64;

import i.h.b.d.e.i.PendingResult;
import i.h.b.d.e.i.e_2;
import i.h.b.d.e.i.i_2;

/** Kept in the service's store as "snapshot/<name>" (Base64). */
public class Snapshots {
  /** Opens the named save: the result holds the data last written, or null when there is none. */
  public PendingResult open(e_2 client, String name) {
    String data = e_2.store(client.context).getString("snapshot/" + name, null);
    // Opening never fails or reports a conflict here, unlike Play Games, whose open result carries
    // a status and any conflict.
    return new PendingResult(new Result(name, data == null ? null : Base64.decode(data, Base64.NO_WRAP)));
  }

  /** Replaces the named save's data; the result holds what was written. */
  public PendingResult write(e_2 client, String name, byte[] data) {
    e_2.store(client.context).edit().putString("snapshot/" + name, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    return new PendingResult(new Result(name, data));
  }

  public static class Result implements i_2 {
    public final String name;
    public final byte[] data;

    Result(String name, byte[] data) {
      this.name = name;
      this.data = data;
    }
  }
}
