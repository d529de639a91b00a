// Stand-in for protobuf-lite's InvalidProtocolBufferException, named i.h.f.p_2 here.
package i.h.f;

import java.io.IOException;

/** Thrown when a stream is truncated or is not a valid message. */
public class p_2 extends IOException {
  public p_2(String description) {
    super(description);
  }
}
