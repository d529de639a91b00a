// Stand-in for protobuf-lite's Parser, named i.h.f.y here.
package i.h.f;

import java.io.InputStream;

/** Reads one message type from the wire format. */
public interface y<T> {
  /** Reads a message from the input up to its current limit (parsePartialFrom). */
  T a(g_2 input, j_2 extensionRegistry) throws p_2;

  /** Reads a whole stream as one message (parseFrom). */
  T b(InputStream input) throws p_2;

  /** Reads a byte array as one message (parseFrom). */
  T c(byte[] data) throws p_2;
}
