/*
 * Describes one level's record: three int32 fields and a nested SolvedLevel, each tracked by a bit
 * in bitField. The switch in m builds, merges and parses it, passing a repeated best result
 * through the earlier one's builder; d writes present fields in number order, f keeps its size in
 * c_3, and the builder's getTotals derives report values from the best result.
 */
package app.core.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * One level's record: the level id (field 1, bit 1), the best result (field 2, bit 2), attempts
 * (field 3, bit 4) and wins (field 4, bit 8).
 */
public final class LevelStats extends m_2<LevelStats, LevelStats.Builder> implements x {
  public static final LevelStats DEFAULT_INSTANCE;
  public static volatile y<LevelStats> PARSER;
  public int bitField;
  public int levelId;
  public SolvedLevel bestResult;
  public int attempts;
  public int solved;

  /** Coins and xp a level has earned, for the player-stats report. */
  public static final class Totals {
    public final int coins;
    public final int xp;

    public Totals(int coins, int xp) {
      this.coins = coins;
      this.xp = xp;
    }
  }

  public static final class Builder extends m_2.b<LevelStats, LevelStats.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public SolvedLevel getBestResult() {
      return b_3.getBestResult();
    }

    /** What the level has earned: its best points as xp; levels award no coins. */
    public Totals getTotals() {
      // With no best result set, getBestResult returns SolvedLevel.DEFAULT_INSTANCE, so xp comes
      // from that default's points, and coins are always 0.
      return new Totals(0, b_3.getBestResult().points);
    }

    /**
     * The value and bit 2 are set together; a null still sets the bit, and d then writes
     * SolvedLevel.DEFAULT_INSTANCE through getBestResult.
     */
    public Builder setBestResult(SolvedLevel value) {
      m();
      b_3.bestResult = value;
      b_3.bitField |= 2;
      return this;
    }
  }

  public boolean hasBestResult() {
    return (bitField & 2) != 0;
  }

  public SolvedLevel getBestResult() {
    // Never null: an absent result reads as the default instance.
    return bestResult == null ? SolvedLevel.DEFAULT_INSTANCE : bestResult;
  }

  public boolean hasAttempts() {
    return (bitField & 4) != 0;
  }

  public boolean hasSolved() {
    return (bitField & 8) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new LevelStats();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        LevelStats other = (LevelStats) arg1;
        // Each int field passes to v.c its presence bit in this and in other with both values;
        // bestResult goes to v.b without a bit.
        levelId = v.c((bitField & 1) != 0, levelId, (other.bitField & 1) != 0, other.levelId);
        bestResult = v.b(bestResult, other.bestResult);
        attempts = v.c((bitField & 4) != 0, attempts, (other.bitField & 4) != 0, other.attempts);
        solved = v.c((bitField & 8) != 0, solved, (other.bitField & 8) != 0, other.solved);
        // Only when v is m_2.h_2.a are other's bits OR-ed into bitField, which also sets bit 2 for
        // a best result taken from other.
        if (v == m_2.h_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        i.h.f.j_2 registry = (i.h.f.j_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tags are the field number times 8 plus the wire type: 8, 24 and 32 are fields 1, 3
              // and 4 as varints, and 18 is field 2, length-delimited.
              case 8:
                bitField |= 1;
                levelId = input.readInt32();
                break;
              case 18: {
                // If bit 2 is already set, the earlier result's builder takes the newly parsed one
                // through sub.o, and sub.j() gives what is stored; the first time, the parsed
                // value is stored as read.
                SolvedLevel.Builder sub = (bitField & 2) != 0 ? bestResult.b() : null;
                bestResult = input.p(SolvedLevel.DEFAULT_INSTANCE.q(), registry);
                if (sub != null) {
                  sub.o(bestResult);
                  bestResult = sub.j();
                }
                bitField |= 2;
                break;
              }
              case 24:
                bitField |= 4;
                attempts = input.readInt32();
                break;
              case 32:
                bitField |= 8;
                solved = input.readInt32();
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
      // Case 2 has no return, so a finished parse falls through here and returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (LevelStats.class) {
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
      output.writeInt32(1, levelId);
    }
    if ((bitField & 2) != 0) {
      output.F(2, getBestResult());
    }
    if ((bitField & 4) != 0) {
      output.writeInt32(3, attempts);
    }
    if ((bitField & 8) != 0) {
      output.writeInt32(4, solved);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // -1 marks the size as not computed; any other value is returned unchanged.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) != 0) {
      // Level 7 with 3 attempts and 1 win costs 2 bytes per field, 6 in all, plus field 2's size
      // from i.h.f.h_2.l when a best result is set.
      size += i.h.f.h_2.computeInt32Size(1, levelId);
    }
    if ((bitField & 2) != 0) {
      size += i.h.f.h_2.l(2, getBestResult());
    }
    if ((bitField & 4) != 0) {
      size += i.h.f.h_2.computeInt32Size(3, attempts);
    }
    if ((bitField & 8) != 0) {
      size += i.h.f.h_2.computeInt32Size(4, solved);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new LevelStats();
    DEFAULT_INSTANCE.s();
  }
}
