// Stand-in for protobuf-lite's MessageLite, named i.h.f.w here.
package i.h.f;

import java.io.IOException;
import java.io.OutputStream;

/** A message that writes itself in the protobuf wire format. */
public interface w extends x {
  /** Writes every set field, then the kept unknown fields. */
  void d(h_2 output) throws IOException;

  /** The number of bytes d() writes. */
  int f();

  byte[] toByteArray();

  /** Writes the message to a stream, without a length prefix. */
  void c(OutputStream output) throws IOException;

  /** The serialized message as a ByteString. */
  f_2 e();
}
