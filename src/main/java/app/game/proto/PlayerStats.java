/*
 * Message of eight optional fields, seven int32 and one bool, each with its own bit in bitField0_.
 * Field n uses bit 1 << (n - 1), so unlimited (field 7) is bit 64 and coins (field 8) is bit 128.
 * Case 2 of m sets a field's bit as it reads the field. d writes only fields whose bits are set,
 * in field order, and f adds up the same fields' sizes once and caches the total in c_3.
 * Instances, builders and the parser all grow from DEFAULT_INSTANCE, which the static block
 * builds.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * A snapshot of the player for analytics: highest level (1), earned xp (2) and coins (3), cloud
 * coins (4) and xp (5) over all devices, lives (6), unlimited flag (7), coins (8).
 */
public final class PlayerStats extends m_2<PlayerStats, PlayerStats.Builder> implements x {
  public static final PlayerStats DEFAULT_INSTANCE;
  public static volatile y<PlayerStats> PARSER;
  /**
   * One presence bit per field. A field whose bit is clear is never written, even if it is 0,
   * while an explicit 0 with its bit set is written.
   */
  public int bitField0_;
  public int highestLevel;
  public int earnedXp;
  public int earnedCoins;
  public int cloudCoins;
  public int cloudXp;
  public int lives;
  public boolean unlimited;
  public int coins;

  public static final class Builder extends m_2.b<PlayerStats, PlayerStats.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new PlayerStats();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        PlayerStats other = (PlayerStats) arg1;
        // Each line passes both sides' presence and value to visitor.c. The masks here must match
        // those used in case 2, d and f, or presence and value drift apart.
        highestLevel = visitor.c((bitField0_ & 1) != 0, highestLevel, (other.bitField0_ & 1) != 0, other.highestLevel);
        earnedXp = visitor.c((bitField0_ & 2) != 0, earnedXp, (other.bitField0_ & 2) != 0, other.earnedXp);
        earnedCoins = visitor.c((bitField0_ & 4) != 0, earnedCoins, (other.bitField0_ & 4) != 0, other.earnedCoins);
        cloudCoins = visitor.c((bitField0_ & 8) != 0, cloudCoins, (other.bitField0_ & 8) != 0, other.cloudCoins);
        cloudXp = visitor.c((bitField0_ & 16) != 0, cloudXp, (other.bitField0_ & 16) != 0, other.cloudXp);
        lives = visitor.c((bitField0_ & 32) != 0, lives, (other.bitField0_ & 32) != 0, other.lives);
        unlimited = visitor.c((bitField0_ & 64) != 0, unlimited, (other.bitField0_ & 64) != 0, other.unlimited);
        coins = visitor.c((bitField0_ & 128) != 0, coins, (other.bitField0_ & 128) != 0, other.coins);
        // Only for m_2.h_2.a are the other message's bits OR-ed in, so its present fields stay
        // marked present here.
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
            // Each tag is the field number << 3 with wire type 0, so fields 1 to 8 arrive as tags
            // 8, 16, 24 and so on up to 64. Tag 0 ends the loop.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0_ |= 1;
                highestLevel = input.readInt32();
                break;
              case 16:
                bitField0_ |= 2;
                earnedXp = input.readInt32();
                break;
              case 24:
                bitField0_ |= 4;
                earnedCoins = input.readInt32();
                break;
              case 32:
                bitField0_ |= 8;
                cloudCoins = input.readInt32();
                break;
              case 40:
                bitField0_ |= 16;
                cloudXp = input.readInt32();
                break;
              case 48:
                bitField0_ |= 32;
                lives = input.readInt32();
                break;
              case 56:
                bitField0_ |= 64;
                unlimited = input.readBool();
                break;
              case 64:
                bitField0_ |= 128;
                coins = input.readInt32();
                break;
              default:
                // Any tag not listed goes to B. A false result stops the loop, and fields read
                // before it keep their values and bits.
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // The IOException's message is moved into a p_2, so both failures surface as a
          // RuntimeException wrapping a p_2.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return and falls through to here, so a completed parse yields
      // DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // PARSER is volatile and re-checked under the class lock, so concurrent first calls build
        // at most one parser.
        if (PARSER == null) {
          synchronized (PlayerStats.class) {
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
      output.writeInt32(1, highestLevel);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeInt32(2, earnedXp);
    }
    if ((bitField0_ & 4) != 0) {
      output.writeInt32(3, earnedCoins);
    }
    if ((bitField0_ & 8) != 0) {
      output.writeInt32(4, cloudCoins);
    }
    if ((bitField0_ & 16) != 0) {
      output.writeInt32(5, cloudXp);
    }
    if ((bitField0_ & 32) != 0) {
      output.writeInt32(6, lives);
    }
    if ((bitField0_ & 64) != 0) {
      output.writeBool(7, unlimited);
    }
    if ((bitField0_ & 128) != 0) {
      output.writeInt32(8, coins);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // A cached c_3 other than -1 is returned at once. Example: with only highestLevel = 300 set,
    // the sum is 1 tag byte plus 2 varint bytes, 3 in all, plus b_3.a(). A negative int32 is
    // sign-extended and costs 10 varint bytes.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeInt32Size(1, highestLevel);
    }
    if ((bitField0_ & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(2, earnedXp);
    }
    if ((bitField0_ & 4) != 0) {
      size += i.h.f.h_2.computeInt32Size(3, earnedCoins);
    }
    if ((bitField0_ & 8) != 0) {
      size += i.h.f.h_2.computeInt32Size(4, cloudCoins);
    }
    if ((bitField0_ & 16) != 0) {
      size += i.h.f.h_2.computeInt32Size(5, cloudXp);
    }
    if ((bitField0_ & 32) != 0) {
      size += i.h.f.h_2.computeInt32Size(6, lives);
    }
    if ((bitField0_ & 64) != 0) {
      // Whenever bit 64 is set, the bool at field 7 adds exactly 2 bytes.
      size += i.h.f.h_2.computeBoolSize(7, unlimited);
    }
    if ((bitField0_ & 128) != 0) {
      size += i.h.f.h_2.computeInt32Size(8, coins);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static PlayerStats.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new PlayerStats();
    DEFAULT_INSTANCE.s();
  }
}
