/*
 * Describes a two-field message of int32 varints whose presence is tracked in bitField; building,
 * merging and parsing all go through the switch in m, d writes only present fields, and f keeps
 * its total in c_3.
 */
package app.core.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * When a barrier was first reached: the barrier id (field 1, bit 1) and the time in seconds
 * (field 2, bit 2).
 */
public final class BarrierReachedTime extends m_2<BarrierReachedTime, BarrierReachedTime.Builder> implements x {
  public static final BarrierReachedTime DEFAULT_INSTANCE;
  public static volatile y<BarrierReachedTime> PARSER;
  /**
   * Bit 1 marks barrier and bit 2 marks time; a field is written only when its bit is set, and
   * then even a value of 0 is written.
   */
  public int bitField;
  public int barrier;
  public int time;

  public static final class Builder extends m_2.b<BarrierReachedTime, BarrierReachedTime.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setTime(int value) {
      m();
      b_3.bitField |= 2;
      b_3.time = value;
      return this;
    }
  }

  public boolean hasTime() {
    return (bitField & 2) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new BarrierReachedTime();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        BarrierReachedTime other = (BarrierReachedTime) arg1;
        // Each field passes to v.c its presence in this and in other, along with both values.
        barrier = v.c((bitField & 1) != 0, barrier, (other.bitField & 1) != 0, other.barrier);
        time = v.c((bitField & 2) != 0, time, (other.bitField & 2) != 0, other.time);
        // Only when v is m_2.h_2.a are other's presence bits OR-ed into bitField; other visitors
        // leave the bits as they were.
        if (v == m_2.h_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              // A tag is the field number times eight plus the wire type, so 8 is field 1 as a
              // varint.
              case 8:
                bitField |= 1;
                barrier = input.readInt32();
                break;
              // 16 is field 2 as a varint; a later occurrence of either tag overwrites the earlier
              // value.
              case 16:
                bitField |= 2;
                time = input.readInt32();
                break;
              default:
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return and falls through to here, so a finished parse returns
      // DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (BarrierReachedTime.class) {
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
    if ((bitField & 1) != 0) {
      output.writeInt32(1, barrier);
    }
    if ((bitField & 2) != 0) {
      output.writeInt32(2, time);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // A c_3 of -1 means not computed yet; any other value is returned as it stands.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) != 0) {
      // Barrier 3 with time 120 takes one tag byte and one value byte per field, 4 bytes before
      // b_3.a(); a negative value needs 10 value bytes.
      size += i.h.f.h_2.computeInt32Size(1, barrier);
    }
    if ((bitField & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(2, time);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new BarrierReachedTime();
    DEFAULT_INSTANCE.s();
  }
}
