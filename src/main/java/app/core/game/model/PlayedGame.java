/*
 * Carries one played-game record to and from its wire form, using the same m dispatch, write and
 * cached-size scheme as the other records here. Fields 2 and 3 are floats and the others are
 * varints. difficulty and expectedWin have no field number: only case 3 of m fills them, copying
 * duration and points, and neither d, f nor the merge touches them.
 */
package app.core.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * One played game kept for the player's skill: won (field 1, bit 1), points (2, bit 2), duration
 * (3, bit 4), time in seconds (4, bit 8) and synced to the cloud (5, bit 16). duration is the
 * difficulty the game was played at and points the level's expected chance to win; built or
 * parsed, the message also holds them as difficulty and expectedWin, the names the start reads.
 */
public final class PlayedGame extends m_2<PlayedGame, PlayedGame.Builder> implements x {
  public static final PlayedGame DEFAULT_INSTANCE;
  public static volatile y<PlayedGame> PARSER;
  /**
   * Holds presence bits 1 to 16 for the five wire fields only; difficulty and expectedWin have
   * none.
   */
  public int bitField;
  public boolean won;
  public float points;
  public float duration;
  public int timestamp;
  public boolean synced;
  /**
   * Filled only by case 3 from duration and never written or merged, so it keeps its old value
   * until case 3 runs again.
   */
  public float difficulty;
  /**
   * Filled only by case 3 from points, under the same rule as difficulty.
   */
  public float expectedWin;

  public static final class Builder extends m_2.b<PlayedGame, PlayedGame.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new PlayedGame();
      case 0:
        return DEFAULT_INSTANCE;
      // Copies the two wire fields into the names the start reads: duration holds the difficulty
      // and points the expected chance to win.
      case 3:
        difficulty = duration;
        expectedWin = points;
        return null;
      case 5:
        return new Builder();
      // Merges the five wire fields one by one through v.c, passing each side's presence bit with
      // its value.
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        PlayedGame o = (PlayedGame) arg1;
        won = v.c((bitField & 1) != 0, won, (o.bitField & 1) != 0, o.won);
        points = v.c((bitField & 2) != 0, points, (o.bitField & 2) != 0, o.points);
        duration = v.c((bitField & 4) != 0, duration, (o.bitField & 4) != 0, o.duration);
        timestamp = v.c((bitField & 8) != 0, timestamp, (o.bitField & 8) != 0, o.timestamp);
        synced = v.c((bitField & 16) != 0, synced, (o.bitField & 16) != 0, o.synced);
        // The other record's bits are added only for the visitor m_2.h_2.a.
        if (v == m_2.h_2.a) {
          bitField |= o.bitField;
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
              case 8:
                bitField |= 1;
                won = input.readBool();
                break;
              // Tag 21 is field 2 with wire type 5, the four-byte form that readFloat reads.
              case 21:
                bitField |= 2;
                points = input.readFloat();
                break;
              // Tag 29 is field 3, also with wire type 5.
              case 29:
                bitField |= 4;
                duration = input.readFloat();
                break;
              // A timestamp in seconds, read as int32; SyncPolicy sorts and matches games by it.
              case 32:
                bitField |= 8;
                timestamp = input.readInt32();
                break;
              case 40:
                bitField |= 16;
                synced = input.readBool();
                break;
              // Unknown tags go to B, and the loop ends when B returns false.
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
      // Parsing falls through to here, so its result is DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked on the volatile PARSER, so only one parser is created.
        if (PARSER == null) {
          synchronized (PlayedGame.class) {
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
      output.writeBool(1, won);
    }
    if ((bitField & 2) != 0) {
      output.writeFloat(2, points);
    }
    if ((bitField & 4) != 0) {
      output.writeFloat(3, duration);
    }
    if ((bitField & 8) != 0) {
      output.writeInt32(4, timestamp);
    }
    if ((bitField & 16) != 0) {
      output.writeBool(5, synced);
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
    if ((bitField & 1) != 0) {
      size += i.h.f.h_2.computeBoolSize(1, won);
    }
    if ((bitField & 2) != 0) {
      size += i.h.f.h_2.computeFloatSize(2, points);
    }
    if ((bitField & 4) != 0) {
      size += i.h.f.h_2.computeFloatSize(3, duration);
    }
    if ((bitField & 8) != 0) {
      size += i.h.f.h_2.computeInt32Size(4, timestamp);
    }
    if ((bitField & 16) != 0) {
      size += i.h.f.h_2.computeBoolSize(5, synced);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new PlayedGame();
    DEFAULT_INSTANCE.s();
  }
}
