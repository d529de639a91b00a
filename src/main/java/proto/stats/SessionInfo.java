/*
 * Carries one string id with presence bit 1. m() handles creation, merging and parsing by ordinal;
 * d() writes the id only when the bit is set, and f() caches the size in c_3.
 */
package proto.stats;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** The stats session; its id is sent as StatsPayload.session. */
public final class SessionInfo extends m_2<SessionInfo, SessionInfo.Builder> implements x {
  public static final SessionInfo DEFAULT_INSTANCE;
  public static volatile y<SessionInfo> PARSER;
  /**
   * Bit 1 marks id as present; no other bit is used.
   */
  public int bitField0;
  public String id = "";

  public static final class Builder extends m_2.b<SessionInfo, SessionInfo.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new SessionInfo();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        SessionInfo other = (SessionInfo) arg1;
        // The merge passes both presence flags to visitor.c, and the bits are combined only for
        // m_2.h_2.a.
        id = visitor.c((bitField0 & 1) != 0, id, (other.bitField0 & 1) != 0, other.id);
        if (visitor == m_2.h_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Tag 10 is (1 << 3) | 2, field 1 as length-delimited data, and it is read as the id.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                id = input.readString();
                break;
              default:
                // Unknown tags go to B, and a false result ends the loop early.
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // Wrapping the IOException keeps the RuntimeException's cause a p_2 on both paths.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // A finished parse falls through to this case and returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (SessionInfo.class) {
            if (PARSER == null) {
              PARSER = new m_2.c(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public void d(i.h.f.h_2 output) throws java.io.IOException {
    // Only the bit is tested, so an id of "" is still written when bit 1 is set.
    if ((bitField0 & 1) != 0) {
      output.writeString(1, id);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    // A stored c_3 other than -1 is returned unchanged, so edits made after the first call are not
    // counted.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.computeStringSize(1, id);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  static {
    DEFAULT_INSTANCE = new SessionInfo();
    DEFAULT_INSTANCE.s();
  }
}
