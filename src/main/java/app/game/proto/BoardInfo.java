/*
 * A protocol buffer message of three 32-bit integers and one float, with presence bits 1, 2, 4 and
 * 8 in bitField0_ for fields 1 to 4. Parsing sets a field's bit as it reads that field. d and f
 * write and count only fields whose bit is set, so an unset zero and a set zero differ on the
 * wire.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** Board figures for analytics: coordinate max (1) and min (2), connected items (3), density (4). */
public final class BoardInfo extends m_2<BoardInfo, BoardInfo.Builder> implements x {
  public static final BoardInfo DEFAULT_INSTANCE;
  public static volatile y<BoardInfo> PARSER;
  public int bitField0_;
  public int coordinateMax;
  public int coordinateMin;
  public int connectedItems;
  public float density;

  public static final class Builder extends m_2.b<BoardInfo, BoardInfo.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new BoardInfo();
      case 0:
        return DEFAULT_INSTANCE;
      // There are no repeated fields, so this case has nothing to reset and returns null.
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        BoardInfo other = (BoardInfo) arg1;
        // Each field passes both sides' value and presence bit to visitor.c and keeps what it
        // returns.
        coordinateMax = visitor.c((bitField0_ & 1) != 0, coordinateMax, (other.bitField0_ & 1) != 0, other.coordinateMax);
        coordinateMin = visitor.c((bitField0_ & 2) != 0, coordinateMin, (other.bitField0_ & 2) != 0, other.coordinateMin);
        connectedItems = visitor.c((bitField0_ & 4) != 0, connectedItems, (other.bitField0_ & 4) != 0, other.connectedItems);
        density = visitor.c((bitField0_ & 8) != 0, density, (other.bitField0_ & 8) != 0, other.density);
        // Bits are joined only for the m_2.h_2.a visitor.
        if (visitor == m_2.h_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number times 8 plus the wire type. 8, 16 and 24 are fields 1
            // to 3 as varints, and 37 is field 4 as wire type 5, four fixed bytes for the float.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0_ |= 1;
                coordinateMax = input.readInt32();
                break;
              case 16:
                bitField0_ |= 2;
                coordinateMin = input.readInt32();
                break;
              case 24:
                bitField0_ |= 4;
                connectedItems = input.readInt32();
                break;
              case 37:
                bitField0_ |= 8;
                density = input.readFloat();
                break;
              // Unknown tags go to B, and reading stops when it returns false.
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
      // Case 2 falls through to here after reading, returning DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // The second null check under the class lock keeps racing threads from building two
        // parsers.
        if (PARSER == null) {
          synchronized (BoardInfo.class) {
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
    if ((bitField0_ & 1) != 0) {
      output.writeInt32(1, coordinateMax);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeInt32(2, coordinateMin);
    }
    if ((bitField0_ & 4) != 0) {
      output.writeInt32(3, connectedItems);
    }
    if ((bitField0_ & 8) != 0) {
      output.writeFloat(4, density);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // The size is cached in c_3, with -1 meaning not computed, so changes made after the first
    // call are not counted.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeInt32Size(1, coordinateMax);
    }
    if ((bitField0_ & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(2, coordinateMin);
    }
    if ((bitField0_ & 4) != 0) {
      size += i.h.f.h_2.computeInt32Size(3, connectedItems);
    }
    // A set float always costs a fixed 4 bytes plus its tag, whatever its value.
    if ((bitField0_ & 8) != 0) {
      size += i.h.f.h_2.computeFloatSize(4, density);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static BoardInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new BoardInfo();
    DEFAULT_INSTANCE.s();
  }
}
