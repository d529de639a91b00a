/*
 * Holds a time, raw payload bytes, a type number and a sampling exponent, each with its own
 * presence bit. m() creates, merges and parses by operation ordinal; d() writes the set fields in
 * field order, and f() computes the size once and caches it.
 */
package proto.stats;

import i.h.f.f_2;
import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * One stats event: time (1), payload bytes (4), StatsEventType number (5) and the sampling
 * exponent it was kept with (6).
 */
public final class StatsEvent extends m_2<StatsEvent, StatsEvent.Builder> implements x {
  public static final StatsEvent DEFAULT_INSTANCE;
  public static volatile y<StatsEvent> PARSER;
  /**
   * Presence bits follow 1 << (field - 1): timestamp (field 1) is 1, payload (field 4) is 8, type
   * (field 5) is 16, and sampleExponent (field 6) is 32.
   */
  public int bitField0;
  public long timestamp;
  public f_2 payload = f_2.b;
  /**
   * Kept as a plain int, so numbers without a StatsEventType constant pass through parsing and
   * writing unchanged.
   */
  public int type;
  public int sampleExponent;

  public static final class Builder extends m_2.b<StatsEvent, StatsEvent.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new StatsEvent();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        StatsEvent other = (StatsEvent) arg1;
        // visitor.c receives each field with both presence bits; for m_2.h_2.a the bits are then
        // OR-ed.
        timestamp = visitor.c((bitField0 & 1) != 0, timestamp, (other.bitField0 & 1) != 0, other.timestamp);
        payload = visitor.c((bitField0 & 8) != 0, payload, (other.bitField0 & 8) != 0, other.payload);
        type = visitor.c((bitField0 & 16) != 0, type, (other.bitField0 & 16) != 0, other.type);
        sampleExponent = visitor.c((bitField0 & 32) != 0, sampleExponent, (other.bitField0 & 32) != 0, other.sampleExponent);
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
            int tag = input.y();
            // Tags are (field << 3) | wire type: 8 is field 1 varint, 34 is field 4
            // length-delimited, 40 is field 5 varint, and 48 is field 6 varint.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0 |= 1;
                timestamp = input.readInt64();
                break;
              case 34:
                bitField0 |= 8;
                // The bytes are stored without any further decoding here.
                payload = input.readBytes();
                break;
              case 40:
                bitField0 |= 16;
                type = input.readEnum();
                break;
              case 48:
                bitField0 |= 32;
                sampleExponent = input.readInt32();
                break;
              default:
                // Unrecognized tags are passed to B, and a false return stops parsing.
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // The IOException is rewrapped in p_2 before the RuntimeException is thrown.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // The parse case falls through to this case.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Created lazily, once, under the class lock; volatile lets other threads see the stored
        // parser.
        if (PARSER == null) {
          synchronized (StatsEvent.class) {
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
      output.writeInt64(1, timestamp);
    }
    if ((bitField0 & 8) != 0) {
      output.writeBytes(4, payload);
    }
    if ((bitField0 & 16) != 0) {
      output.writeEnum(5, type);
    }
    if ((bitField0 & 32) != 0) {
      output.writeInt32(6, sampleExponent);
    }
    // b_3 is written after the declared fields.
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    // Sizes are cached in c_3, with -1 meaning not computed; changing a field after the first call
    // leaves the cached value as it was.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.computeInt64Size(1, timestamp);
    }
    if ((bitField0 & 8) != 0) {
      size += i.h.f.h_2.computeBytesSize(4, payload);
    }
    if ((bitField0 & 16) != 0) {
      size += i.h.f.h_2.computeEnumSize(5, type);
    }
    if ((bitField0 & 32) != 0) {
      size += i.h.f.h_2.computeInt32Size(6, sampleExponent);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static StatsEvent.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new StatsEvent();
    DEFAULT_INSTANCE.s();
  }
}
