/*
 * Holds synced progress as message fields driven by the switch in m: case 2 parses tag by tag,
 * appending to repeated fields and feeding a repeated counter through the earlier one's builder; d
 * writes fields in number order; and f sizes the same output once and keeps the total in c_3.
 * Builders change b_3 through setters that set the matching flags bit together with the value.
 */
package app.core.game.model;

import app.core.game.proto.LevelTag;
import app.core.graphics.data.CounterState;
import i.h.f.m_2;
import i.h.f.n_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.y;
import i.h.f.z;

/**
 * The progress synced to the cloud save and kept in prod_synced.dat: level records (field 1),
 * barrier reached times (2), the coin counter (3, bit 1), the coin offset counter (4, bit 4),
 * pending games (5), levels unlocked out of order (6), the highest unlocked barrier (7, bit 2) and
 * the unlocked boosters (8, LevelTag numbers).
 */
public final class GameState extends m_2<GameState, GameState.Builder> implements GameStateOrBuilder {
  public static final GameState DEFAULT_INSTANCE;
  public static volatile y<GameState> PARSER;
  /**
   * Bits 1, 2 and 4 are taken; repeated fields have no bit, and an empty one writes nothing.
   */
  public int flags;
  /**
   * Every new instance starts with the same z.c object; the adds below check a_4 first and, when
   * it is false, swap in the result of m_2.x or m_2.v.
   */
  public o_2.f_2<LevelStats> levels = (o_2.f_2<LevelStats>) (o_2.f_2) z.c;
  public o_2.f_2<BarrierReachedTime> barriers = (o_2.f_2<BarrierReachedTime>) (o_2.f_2) z.c;
  public CounterState coinCounter;
  public CounterState lifeCounter;
  public o_2.f_2<PlayedGame> pendingGames = (o_2.f_2<PlayedGame>) (o_2.f_2) z.c;
  public n_2 unlockedLevels = n_2.d;
  public int unlockedBarrier;
  public n_2 unlockedBoosters = n_2.d;

  public static final class Builder extends m_2.b<GameState, GameState.Builder> implements GameStateOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * The value and bit 1 are set together; a null still sets the bit, and d then writes
     * CounterState.EMPTY through getCoinCounter.
     */
    public Builder setCoinCounter(CounterState value) {
      m();
      b_3.coinCounter = value;
      b_3.flags |= 1;
      return this;
    }

    public Builder setLifeCounter(CounterState value) {
      m();
      b_3.lifeCounter = value;
      b_3.flags |= 4;
      return this;
    }

    public Builder addAllPendingGames(Iterable<? extends PlayedGame> values) {
      m();
      if (!((i.h.f.c) b_3.pendingGames).a_4) {
        b_3.pendingGames = m_2.x(b_3.pendingGames);
      }
      i.h.f.a.g(values, b_3.pendingGames);
      return this;
    }

    public int getUnlockedBarrier() {
      return b_3.unlockedBarrier;
    }
  }

  public java.util.List<LevelStats> getLevelsList() {
    return levels;
  }

  public java.util.List<LevelTag> getUnlockedBoostersList() {
    // Built on each call around unlockedBoosters, turning each stored number into a LevelTag
    // through LevelTag::forNumber.
    return new o_2.d_2<>(unlockedBoosters, LevelTag::forNumber);
  }

  public CounterState getCoinCounter() {
    // An unset counter reads as CounterState.EMPTY, never null.
    return coinCounter == null ? CounterState.EMPTY : coinCounter;
  }

  public CounterState getLifeCounter() {
    return lifeCounter == null ? CounterState.EMPTY : lifeCounter;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new GameState();
      case 0:
        return DEFAULT_INSTANCE;
      // Sets a_4 false on all five repeated fields, so the next add to any of them goes through
      // m_2.x or m_2.v first.
      case 3:
        ((i.h.f.c) levels).a_4 = false;
        ((i.h.f.c) barriers).a_4 = false;
        ((i.h.f.c) pendingGames).a_4 = false;
        unlockedLevels.a_4 = false;
        unlockedBoosters.a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        GameState o = (GameState) arg1;
        // Repeated fields and both counters go to v.k and v.b without presence bits; only
        // unlockedBarrier passes its flags bit 2 to v.c.
        levels = v.k(levels, o.levels);
        barriers = v.k(barriers, o.barriers);
        coinCounter = v.b(coinCounter, o.coinCounter);
        lifeCounter = v.b(lifeCounter, o.lifeCounter);
        pendingGames = v.k(pendingGames, o.pendingGames);
        unlockedLevels = v.k(unlockedLevels, o.unlockedLevels);
        unlockedBoosters = v.k(unlockedBoosters, o.unlockedBoosters);
        unlockedBarrier = v.c((flags & 2) != 0, unlockedBarrier, (o.flags & 2) != 0, o.unlockedBarrier);
        // Only when v is m_2.h_2.a are other's flags OR-ed in, and that is the only path by which
        // bits 1 and 4 come over from other.
        if (v == m_2.h_2.a) {
          flags |= o.flags;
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
              // Tag 10 is field 1, length-delimited, since 1 times 8 plus 2 is 10; each occurrence
              // appends one LevelStats in stream order.
              case 10:
                if (!((i.h.f.c) levels).a_4) {
                  levels = m_2.x(levels);
                }
                levels.add(input.p(LevelStats.DEFAULT_INSTANCE.q(), registry));
                break;
              case 18:
                if (!((i.h.f.c) barriers).a_4) {
                  barriers = m_2.x(barriers);
                }
                barriers.add(input.p(BarrierReachedTime.DEFAULT_INSTANCE.q(), registry));
                break;
              case 26: {
                // When bit 1 is already set, the earlier counter's builder is made before reading,
                // and the new counter passes through sub.o and sub.j() before being stored; the
                // first time, sub is null and the parsed value is stored as read.
                CounterState.Builder sub = (flags & 1) != 0 ? coinCounter.b() : null;
                coinCounter = input.p(CounterState.EMPTY.q(), registry);
                if (sub != null) {
                  sub.o(coinCounter);
                  coinCounter = sub.j();
                }
                flags |= 1;
                break;
              }
              case 34: {
                // Tag 34, field 4, gets the same handling, kept in lifeCounter under bit 4.
                CounterState.Builder sub = (flags & 4) != 0 ? lifeCounter.b() : null;
                lifeCounter = input.p(CounterState.EMPTY.q(), registry);
                if (sub != null) {
                  sub.o(lifeCounter);
                  lifeCounter = sub.j();
                }
                flags |= 4;
                break;
              }
              case 42:
                if (!((i.h.f.c) pendingGames).a_4) {
                  pendingGames = m_2.x(pendingGames);
                }
                pendingGames.add(input.p(PlayedGame.DEFAULT_INSTANCE.q(), registry));
                break;
              // Field 6 may come unpacked, as tag 48 (6 times 8 plus 0) with one int per tag, or
              // packed, as tag 50 (6 times 8 plus 2) with many ints under one length; both append
              // to unlockedLevels.
              case 48:
                if (!unlockedLevels.a_4) {
                  unlockedLevels = m_2.v(unlockedLevels);
                }
                unlockedLevels.e(unlockedLevels.c, input.readInt32());
                break;
              case 50: {
                // pushLength limits reading to the packed run, and popLimit restores the old limit
                // it returned, so parsing resumes in the outer message; an empty run leaves
                // unlockedLevels as it was.
                int old = input.pushLength();
                if (!unlockedLevels.a_4 && input.getBytesUntilLimit() > 0) {
                  unlockedLevels = m_2.v(unlockedLevels);
                }
                while (input.getBytesUntilLimit() > 0) {
                  unlockedLevels.e(unlockedLevels.c, input.readInt32());
                }
                input.popLimit(old);
                break;
              }
              case 56:
                flags |= 2;
                unlockedBarrier = input.readInt32();
                break;
              // Tag 64 is field 8 unpacked, and the enum's number is kept as read; a packed field
              // 8, tag 66, is not matched and goes to B.
              case 64:
                if (!unlockedBoosters.a_4) {
                  unlockedBoosters = m_2.v(unlockedBoosters);
                }
                unlockedBoosters.e(unlockedBoosters.c, input.readEnum());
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
          synchronized (GameState.class) {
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
    // Fields go out in number order, 1 to 8, and repeated ones write one entry per element.
    for (int k = 0; k < levels.size(); k++) {
      output.F(1, levels.get(k));
    }
    for (int k = 0; k < barriers.size(); k++) {
      output.F(2, barriers.get(k));
    }
    if ((flags & 1) != 0) {
      output.F(3, getCoinCounter());
    }
    if ((flags & 4) != 0) {
      output.F(4, getLifeCounter());
    }
    for (int k = 0; k < pendingGames.size(); k++) {
      output.F(5, pendingGames.get(k));
    }
    // Each unlocked level goes out as its own tag 48 entry, never as one packed field 6.
    for (int k = 0; k < unlockedLevels.c; k++) {
      output.writeInt32(6, unlockedLevels.b[k]);
    }
    if ((flags & 2) != 0) {
      output.writeInt32(7, unlockedBarrier);
    }
    for (int k = 0; k < unlockedBoosters.c; k++) {
      output.writeEnum(8, unlockedBoosters.b[k]);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // A c_3 of -1 means not computed; any other value is returned as it stands, so this sum must
    // follow exactly what d writes.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int k = 0; k < levels.size(); k++) {
      size += i.h.f.h_2.l(1, levels.get(k));
    }
    for (int k = 0; k < barriers.size(); k++) {
      size += i.h.f.h_2.l(2, barriers.get(k));
    }
    if ((flags & 1) != 0) {
      size += i.h.f.h_2.l(3, getCoinCounter());
    }
    if ((flags & 4) != 0) {
      size += i.h.f.h_2.l(4, getLifeCounter());
    }
    for (int k = 0; k < pendingGames.size(); k++) {
      size += i.h.f.h_2.l(5, pendingGames.get(k));
    }
    for (int k = 0; k < unlockedLevels.c; k++) {
      // Each unpacked entry costs one tag byte plus its value: level 5 takes 2 bytes, level 300
      // takes 3, and a negative one 11.
      size += i.h.f.h_2.computeInt32Size(6, unlockedLevels.b[k]);
    }
    if ((flags & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(7, unlockedBarrier);
    }
    for (int k = 0; k < unlockedBoosters.c; k++) {
      size += i.h.f.h_2.computeEnumSize(8, unlockedBoosters.b[k]);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new GameState();
    DEFAULT_INSTANCE.s();
  }
}
