// Stand-in for protobuf-lite's ByteString, named i.h.f.f_2 here, holding protobuf-javalite's.
package i.h.f;

import com.google.protobuf.ByteString;

/** An immutable byte sequence, the value of a bytes field. */
public final class f_2 {
  public static final f_2 b = new f_2(ByteString.EMPTY);
  public final ByteString a;

  public f_2(ByteString bytes) {
    this.a = bytes;
  }
}
