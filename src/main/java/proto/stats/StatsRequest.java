/*
 * Holds one optional StatsPayload as field 1 of a protobuf message, and records whether it is
 * present in bitField0. Builder.setPayload and parsing set bit 1 along with the field, and d
 * writes and f sizes field 1 only while that bit is set. m dispatches on the ordinal of its first
 * argument: it makes instances and builders, hands out DEFAULT_INSTANCE, merges another request,
 * parses input tag by tag, or creates the single PARSER.
 */
package proto.stats;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** The request that sends a StatsPayload (1) to the stats server. */
public final class StatsRequest extends m_2<StatsRequest, StatsRequest.Builder> implements x {
  public static final StatsRequest DEFAULT_INSTANCE;
  public static volatile y<StatsRequest> PARSER;
  /**
   * Presence bits: the value 1 means payload was set, whether by setPayload, by a merge or by
   * parsing. d and f skip the field while that bit is clear.
   */
  public int bitField0;
  public StatsPayload payload;

  public static final class Builder extends m_2.b<StatsRequest, StatsRequest.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
    public StatsRequest.Builder setPayload(StatsPayload value) {
      m();
      StatsRequest instance = this.b_3;
      if (value == null) {
        throw new NullPointerException();
      }
      instance.payload = value;
      instance.bitField0 |= 1;
      return this;
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new StatsRequest();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        StatsRequest other = (StatsRequest) arg1;
        payload = visitor.b(payload, other.payload);
        // Only for the visitor m_2.h_2.a are the other request's presence bits ORed in. For any
        // other visitor, bitField0 keeps its own bits.
        if (visitor == m_2.h_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        i.h.f.j_2 extensionRegistry = (i.h.f.j_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10: the length-delimited
              // payload.
              case 10: {
                m_2.b subBuilder = null;
                // When field 1 was already read, the new payload goes through a builder taken from
                // the earlier one rather than simply replacing it.
                if ((bitField0 & 1) != 0) {
                  subBuilder = payload.b();
                }
                payload = input.p(StatsPayload.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(payload);
                  payload = (StatsPayload) subBuilder.j();
                }
                bitField0 |= 1;
                break;
              }
              default:
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          // Both failures surface as RuntimeException; a plain IOException is first wrapped in p_2
          // with its message.
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // After parsing, case 2 falls through to here and also returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (StatsRequest.class) {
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
    if ((bitField0 & 1) != 0) {
      output.F(1, payload == null ? StatsPayload.DEFAULT_INSTANCE : payload);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // c_3 holds the size once computed, and -1 means not yet computed. The first call stores the
    // size, so later calls return it at once.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.l(1, payload == null ? StatsPayload.DEFAULT_INSTANCE : payload);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static StatsRequest.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new StatsRequest();
    DEFAULT_INSTANCE.s();
  }
}
