/*
 * A protocol buffer message describing one level attempt, nesting a BoardInfo, a LevelMetrics and
 * a repeated list of BoosterUse messages that each nest their own BoardInfo. Scalars and the two
 * nested messages have presence bits 1 to 256 in bitField0_, in field order. Parsing sets these
 * bits, and d and f write and count only the set fields, while the booster list is always written
 * in order. result holds a raw number, which Result.forNumber turns back into a value.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/**
 * The analytics report of one level attempt: revision (1), difficulty (2), Result number (3),
 * levels played (4), final board (5), metrics (6), play seconds (7), duration seconds (8), gold
 * (9) and booster uses (10).
 */
public final class LevelReport extends m_2<LevelReport, LevelReport.Builder> implements x {
  public static final LevelReport DEFAULT_INSTANCE;
  public static volatile y<LevelReport> PARSER;
  /**
   * Bits: 1 revision, 2 difficulty, 4 result, 8 levelsPlayed, 16 board, 32 metrics, 64
   * playSeconds, 128 durationSeconds, 256 gold; boosterUses has none.
   */
  public int bitField0_;
  public int levelRevision;
  public float difficulty;
  /**
   * Kept as an int, so a number with no Result value still survives reading and writing.
   */
  public int result;
  public int levelsPlayed;
  public BoardInfo board;
  public LevelMetrics metrics;
  public int playSeconds;
  public int durationSeconds;
  public boolean gold;
  /**
   * Starts as z.c and, while parsing, is swapped through m_2.x before the first add whenever its
   * a_4 flag is false.
   */
  public o_2.f_2<BoosterUse> boosterUses = (o_2.f_2<BoosterUse>) (o_2.f_2) z.c;

  /** How a level attempt ended, stored as its number in LevelReport.result. */
  public enum Result implements o_2.a {
    SUCCESS(1),
    ABORT(2),
    FAIL(3),
    CRASH(4);

    public final int number;

    Result(int number) {
      this.number = number;
    }

    @Override
    public final int b() {
      return number;
    }

    /** The value with this number, or null for an unknown number. */
    public static Result forNumber(int number) {
      for (Result value : values()) {
        if (value.number == number) {
          return value;
        }
      }
      return null;
    }
  }

  /** A booster used during the level: its number (1) and the board when used (2). */
  public static final class BoosterUse extends m_2<BoosterUse, BoosterUse.Builder> implements x {
    public static final BoosterUse DEFAULT_INSTANCE;
    public static volatile y<BoosterUse> PARSER;
    public int bitField0_;
    /**
     * The raw booster number, read with readEnum; bit 1 marks it set, and bit 2 marks board.
     */
    public int booster;
    public BoardInfo board;

    public static final class Builder extends m_2.b<BoosterUse, BoosterUse.Builder> implements x {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 4:
          return new BoosterUse();
        case 0:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 5:
          return new Builder();
        case 1: {
          m_2.j_2 visitor = (m_2.j_2) arg0;
          BoosterUse other = (BoosterUse) arg1;
          booster = visitor.c((bitField0_ & 1) != 0, booster, (other.bitField0_ & 1) != 0, other.booster);
          // The nested board goes through visitor.b with no presence bits; bit 2 follows only from
          // the bit join below.
          board = visitor.b(board, other.board);
          if (visitor == m_2.h_2.a) {
            bitField0_ |= other.bitField0_;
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
                case 8:
                  bitField0_ |= 1;
                  // Tag 8 is field 1 as a varint; tag 18 below is field 2 with wire type 2 (2
                  // times 8 plus 2).
                  booster = input.readEnum();
                  break;
                case 18: {
                  m_2.b subBuilder = null;
                  // If a board is already present, the new board is passed through that board's
                  // builder (b, o, j), and the result is kept instead of the new board alone.
                  if ((bitField0_ & 2) != 0) {
                    subBuilder = board.b();
                  }
                  board = input.p(BoardInfo.DEFAULT_INSTANCE.q(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.o(board);
                    board = (BoardInfo) subBuilder.j();
                  }
                  bitField0_ |= 2;
                  break;
                }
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
        // Also reached by fall-through from case 2 after reading.
        case 6:
          return DEFAULT_INSTANCE;
        case 7:
          if (PARSER == null) {
            synchronized (BoosterUse.class) {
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
        output.writeEnum(1, booster);
      }
      if ((bitField0_ & 2) != 0) {
        // A set bit with a null board writes BoardInfo.DEFAULT_INSTANCE; f does the same, so size
        // and bytes agree.
        output.F(2, board == null ? BoardInfo.DEFAULT_INSTANCE : board);
      }
      b_3.d(output);
    }

    @Override
    public int f() {
      // -1 means not yet computed; after that, the cached c_3 is returned unchanged.
      int size = c_3;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 1) != 0) {
        size += i.h.f.h_2.computeEnumSize(1, booster);
      }
      if ((bitField0_ & 2) != 0) {
        size += i.h.f.h_2.l(2, board == null ? BoardInfo.DEFAULT_INSTANCE : board);
      }
      size += b_3.a();
      c_3 = size;
      return size;
    }

    public static BoosterUse.Builder newBuilder() {
      return DEFAULT_INSTANCE.b();
    }

    static {
      DEFAULT_INSTANCE = new BoosterUse();
      DEFAULT_INSTANCE.s();
    }
  }

  public static final class Builder extends m_2.b<LevelReport, LevelReport.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new LevelReport();
      case 0:
        return DEFAULT_INSTANCE;
      // Sets the booster list's a_4 flag to false; the nested board and metrics are left as they
      // are.
      case 3:
        ((i.h.f.c) boosterUses).a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        LevelReport other = (LevelReport) arg1;
        // Each scalar passes both values and presence bits to visitor.c and keeps its result.
        // board and metrics go through visitor.b, and the booster lists go through visitor.k.
        levelRevision = visitor.c((bitField0_ & 1) != 0, levelRevision, (other.bitField0_ & 1) != 0, other.levelRevision);
        difficulty = visitor.c((bitField0_ & 2) != 0, difficulty, (other.bitField0_ & 2) != 0, other.difficulty);
        result = visitor.c((bitField0_ & 4) != 0, result, (other.bitField0_ & 4) != 0, other.result);
        levelsPlayed = visitor.c((bitField0_ & 8) != 0, levelsPlayed, (other.bitField0_ & 8) != 0, other.levelsPlayed);
        board = visitor.b(board, other.board);
        metrics = visitor.b(metrics, other.metrics);
        playSeconds = visitor.c((bitField0_ & 64) != 0, playSeconds, (other.bitField0_ & 64) != 0, other.playSeconds);
        durationSeconds = visitor.c((bitField0_ & 128) != 0, durationSeconds, (other.bitField0_ & 128) != 0, other.durationSeconds);
        gold = visitor.c((bitField0_ & 256) != 0, gold, (other.bitField0_ & 256) != 0, other.gold);
        boosterUses = visitor.k(boosterUses, other.boosterUses);
        // Presence bits are joined only for the m_2.h_2.a visitor, which is also the only way bits
        // 16 and 32 follow a merged board or metrics.
        if (visitor == m_2.h_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        i.h.f.j_2 extensionRegistry = (i.h.f.j_2) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number times 8 plus the wire type. 21 is field 2 as wire type
            // 5, a fixed 4-byte float, and 42, 50 and 82 are fields 5, 6 and 10 as
            // length-delimited. The rest are varints.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                bitField0_ |= 1;
                levelRevision = input.readInt32();
                break;
              case 21:
                bitField0_ |= 2;
                difficulty = input.readFloat();
                break;
              case 24:
                bitField0_ |= 4;
                result = input.readEnum();
                break;
              case 32:
                bitField0_ |= 8;
                levelsPlayed = input.readInt32();
                break;
              // Bit 16 is set only after the read, so this check sees whether a board is already
              // present; if so, the two boards go through that board's builder (b, o, j).
              case 42: {
                m_2.b subBuilder = null;
                if ((bitField0_ & 16) != 0) {
                  subBuilder = board.b();
                }
                board = input.p(BoardInfo.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(board);
                  board = (BoardInfo) subBuilder.j();
                }
                bitField0_ |= 16;
                break;
              }
              // Handled the same way as board, using bit 32 and LevelMetrics.
              case 50: {
                m_2.b subBuilder = null;
                if ((bitField0_ & 32) != 0) {
                  subBuilder = metrics.b();
                }
                metrics = input.p(LevelMetrics.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(metrics);
                  metrics = (LevelMetrics) subBuilder.j();
                }
                bitField0_ |= 32;
                break;
              }
              case 56:
                bitField0_ |= 64;
                playSeconds = input.readInt32();
                break;
              case 64:
                bitField0_ |= 128;
                durationSeconds = input.readInt32();
                break;
              case 72:
                bitField0_ |= 256;
                gold = input.readBool();
                break;
              // Each field 10 occurrence appends one BoosterUse, parsed with the passed
              // extensionRegistry, so read order is kept.
              case 82:
                if (!((i.h.f.c) boosterUses).a_4) {
                  boosterUses = m_2.x(boosterUses);
                }
                boosterUses.add(input.p(BoosterUse.DEFAULT_INSTANCE.q(), extensionRegistry));
                break;
              // Other tags go to B, and a false from B ends reading as tag 0 does.
              default:
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // An IOException is rewrapped as a p_2 with its message before the RuntimeException, so
          // both paths look alike to callers.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return and falls through here, so parsing returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked under the class lock, and PARSER is volatile, so one shared parser is
        // built and then reused.
        if (PARSER == null) {
          synchronized (LevelReport.class) {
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
      output.writeInt32(1, levelRevision);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeFloat(2, difficulty);
    }
    if ((bitField0_ & 4) != 0) {
      output.writeEnum(3, result);
    }
    if ((bitField0_ & 8) != 0) {
      output.writeInt32(4, levelsPlayed);
    }
    // A set bit with a null board or metrics writes that type's DEFAULT_INSTANCE, matching what f
    // counts.
    if ((bitField0_ & 16) != 0) {
      output.F(5, board == null ? BoardInfo.DEFAULT_INSTANCE : board);
    }
    if ((bitField0_ & 32) != 0) {
      output.F(6, metrics == null ? LevelMetrics.DEFAULT_INSTANCE : metrics);
    }
    if ((bitField0_ & 64) != 0) {
      output.writeInt32(7, playSeconds);
    }
    if ((bitField0_ & 128) != 0) {
      output.writeInt32(8, durationSeconds);
    }
    if ((bitField0_ & 256) != 0) {
      output.writeBool(9, gold);
    }
    // Each BoosterUse becomes one field 10 entry in list order, with no presence bit.
    for (int i = 0; i < boosterUses.size(); i++) {
      output.F(10, boosterUses.get(i));
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // The size is cached after the first call, with -1 meaning not computed, so a field changed
    // later is not counted in the returned size.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeInt32Size(1, levelRevision);
    }
    if ((bitField0_ & 2) != 0) {
      size += i.h.f.h_2.computeFloatSize(2, difficulty);
    }
    if ((bitField0_ & 4) != 0) {
      size += i.h.f.h_2.computeEnumSize(3, result);
    }
    if ((bitField0_ & 8) != 0) {
      size += i.h.f.h_2.computeInt32Size(4, levelsPlayed);
    }
    if ((bitField0_ & 16) != 0) {
      size += i.h.f.h_2.l(5, board == null ? BoardInfo.DEFAULT_INSTANCE : board);
    }
    if ((bitField0_ & 32) != 0) {
      size += i.h.f.h_2.l(6, metrics == null ? LevelMetrics.DEFAULT_INSTANCE : metrics);
    }
    if ((bitField0_ & 64) != 0) {
      size += i.h.f.h_2.computeInt32Size(7, playSeconds);
    }
    if ((bitField0_ & 128) != 0) {
      size += i.h.f.h_2.computeInt32Size(8, durationSeconds);
    }
    if ((bitField0_ & 256) != 0) {
      size += i.h.f.h_2.computeBoolSize(9, gold);
    }
    for (int j = 0; j < boosterUses.size(); j++) {
      size += i.h.f.h_2.l(10, boosterUses.get(j));
    }
    // b_3.a() is added last, just as b_3.d(output) is written last in d.
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static LevelReport.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    // DEFAULT_INSTANCE is built here, and s() is called on it, before any Builder or newBuilder
    // use, since both start from it.
    DEFAULT_INSTANCE = new LevelReport();
    DEFAULT_INSTANCE.s();
  }
}
