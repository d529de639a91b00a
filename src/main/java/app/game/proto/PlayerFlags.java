/*
 * Message with one optional boolean, unlimited, stored as field 1 and marked present by bit 1 of
 * bitField0_. Case 2 of m reads the field and sets the bit. d writes the field only when that bit
 * is set, and f adds up the same conditional size and caches the total in c_3. The static block
 * builds DEFAULT_INSTANCE first. Builder, newBuilder and the parser made in case 7 all start from
 * it, so it must exist before any of them is used.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** Player flags; unlimited (1) is reported in PlayerStats. */
public final class PlayerFlags extends m_2<PlayerFlags, PlayerFlags.Builder> implements x {
  public static final PlayerFlags DEFAULT_INSTANCE;
  public static volatile y<PlayerFlags> PARSER;
  public int bitField0_;
  public boolean unlimited;

  public static final class Builder extends m_2.b<PlayerFlags, PlayerFlags.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new PlayerFlags();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        PlayerFlags other = (PlayerFlags) arg1;
        // Both sides' presence bits go to visitor.c along with the values, so the visitor sees
        // whether each side has the field, not only its value.
        unlimited = visitor.c((bitField0_ & 1) != 0, unlimited, (other.bitField0_ & 1) != 0, other.unlimited);
        // The bits are OR-ed in only for the visitor m_2.h_2.a. After that visit, a field present
        // in other is also marked present here.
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
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0), which is how a bool is
              // encoded.
              case 8:
                bitField0_ |= 1;
                unlimited = input.readBool();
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
          // The IOException is turned into a p_2 that carries its message, so both failure paths
          // leave as a RuntimeException wrapping a p_2.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 ends without a return and falls into this case, so a finished parse returns
      // DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // PARSER is volatile and is checked a second time under the class lock, so racing threads
        // build at most one parser and each sees it fully constructed.
        if (PARSER == null) {
          synchronized (PlayerFlags.class) {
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
      output.writeBool(1, unlimited);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // c_3 holds an earlier result, and -1 means none yet, so the sum is computed only once. With
    // the flag set, the sum is 2 bytes (one tag byte and one bool byte) plus b_3.a().
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeBoolSize(1, unlimited);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static PlayerFlags.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new PlayerFlags();
    DEFAULT_INSTANCE.s();
  }
}
