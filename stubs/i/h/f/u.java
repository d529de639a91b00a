// Stand-in for protobuf-lite's UnknownFieldSetLite (the type of m_2.b_3).
package i.h.f;

import com.google.protobuf.ByteString;

import java.io.IOException;

/** The fields a message did not know, kept as read (tag and value) and written back unchanged. */
public final class u {
  public static final u c = new u(ByteString.EMPTY);
  public final ByteString b;

  public u(ByteString fields) {
    this.b = fields;
  }

  /** The number of bytes d() writes. */
  public int a() {
    return b.size();
  }

  public void d(h_2 output) throws IOException {
    output.a.writeRawBytes(b);
  }

  /** These fields followed by the other's. */
  public u e(u other) {
    return other.b.isEmpty() ? this : b.isEmpty() ? other : new u(b.concat(other.b));
  }
}
