/*
 * Carries one level result to and from its wire form, using the m dispatch, write and cached-size
 * scheme the other records use. points and stars are int32 varints and time is an int64 varint,
 * with presence kept in bitField0. LevelBarriers reads stars from this record and treats a missing
 * result as an unsolved level.
 */
package app.core.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * One level's result: points (field 1, bit 1), stars (field 2, bit 2) and the time it was
 * played in milliseconds (field 3, bit 4).
 */
public final class SolvedLevel extends m_2<SolvedLevel, SolvedLevel.Builder> implements x {
  public static final SolvedLevel DEFAULT_INSTANCE;
  public static volatile y<SolvedLevel> PARSER;
  /**
   * d and f write a field only if its bit here is set.
   */
  public int bitField0;
  public int points;
  public int stars;
  public long time;

  public static final class Builder extends m_2.b<SolvedLevel, SolvedLevel.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * Calls m() first so the builder's own record changes, and sets bit 4 so that field 3 is
     * written.
     */
    public Builder setTimestamp(long value) {
      m();
      b_3.bitField0 |= 4;
      b_3.time = value;
      return this;
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new SolvedLevel();
      case 0:
        return DEFAULT_INSTANCE;
      // There are no lists in this record, so case 3 has nothing to prepare.
      case 3:
        return null;
      case 5:
        return new Builder();
      // Each field is merged through v.c, which gets both presence bits and both values.
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        SolvedLevel other = (SolvedLevel) arg1;
        points = v.c((bitField0 & 1) != 0, points, (other.bitField0 & 1) != 0, other.points);
        stars = v.c((bitField0 & 2) != 0, stars, (other.bitField0 & 2) != 0, other.stars);
        time = v.c((bitField0 & 4) != 0, time, (other.bitField0 & 4) != 0, other.time);
        // Bits from the other record are ORed in only for the visitor m_2.h_2.a.
        if (v == m_2.h_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Tags 8, 16 and 24 are fields 1 to 3 as varints; any other tag goes to B.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0 |= 1;
                points = input.readInt32();
                break;
              case 16:
                bitField0 |= 2;
                stars = input.readInt32();
                break;
              case 24:
                bitField0 |= 4;
                time = input.readInt64();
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
      // The parse case falls through to here and returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // The volatile field and the lock together ensure only one parser is created.
        if (PARSER == null) {
          synchronized (SolvedLevel.class) {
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
      output.writeInt32(1, points);
    }
    if ((bitField0 & 2) != 0) {
      output.writeInt32(2, stars);
    }
    if ((bitField0 & 4) != 0) {
      output.writeInt64(3, time);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.computeInt32Size(1, points);
    }
    if ((bitField0 & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(2, stars);
    }
    if ((bitField0 & 4) != 0) {
      size += i.h.f.h_2.computeInt64Size(3, time);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new SolvedLevel();
    DEFAULT_INSTANCE.s();
  }
}
