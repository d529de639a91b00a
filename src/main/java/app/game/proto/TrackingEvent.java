/*
 * Message of five optional fields: an enum number, an int32, two nested messages (LevelReport and
 * PlayerStats) and a string. Each has a presence bit in bitField0_ equal to 1 << (field number -
 * 1). Case 2 of m reads the fields from the stream and combines a nested message with an earlier
 * copy when its field repeats. d writes the present fields, and f sums their sizes once and caches
 * the total in c_3. Nested messages are read through the other types' DEFAULT_INSTANCE.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * An analytics event: EventType number (1), level id (2), the finished LevelReport (4), player
 * stats (5) and user id (6).
 */
public final class TrackingEvent extends m_2<TrackingEvent, TrackingEvent.Builder> implements x {
  public static final TrackingEvent DEFAULT_INSTANCE;
  public static volatile y<TrackingEvent> PARSER;
  public int bitField0_;
  public int type;
  public int levelId;
  public LevelReport report;
  public PlayerStats stats;
  /**
   * Starts as an empty string rather than null, so d and f can hand it on without a null check
   * when bit 32 is set.
   */
  public String userId = "";

  public static final class Builder extends m_2.b<TrackingEvent, TrackingEvent.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new TrackingEvent();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        TrackingEvent other = (TrackingEvent) arg1;
        // type and levelId go to visitor.c with bits 1 and 2. report and stats go to visitor.b
        // with only the two values, and their bits 8 and 16 come across only through the OR below.
        type = visitor.c((bitField0_ & 1) != 0, type, (other.bitField0_ & 1) != 0, other.type);
        levelId = visitor.c((bitField0_ & 2) != 0, levelId, (other.bitField0_ & 2) != 0, other.levelId);
        report = visitor.b(report, other.report);
        stats = visitor.b(stats, other.stats);
        userId = visitor.c((bitField0_ & 32) != 0, userId, (other.bitField0_ & 32) != 0, other.userId);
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
                // The number from readEnum is stored as it arrives, with no check in this code
                // against known event types.
                type = input.readEnum();
                break;
              case 16:
                bitField0_ |= 2;
                levelId = input.readInt32();
                break;
              // Tag 34 is field 4 with wire type 2 (4 << 3 | 2), a length-delimited nested
              // message. Tag 42 is field 5 in the same way.
              case 34: {
                m_2.b subBuilder = null;
                // Protobuf combines a message field that occurs twice instead of replacing it.
                // That path runs only when bit 8 is already set: the earlier report's b() is
                // taken, the newly read report is passed to its o, and the result of j becomes
                // report.
                if ((bitField0_ & 8) != 0) {
                  subBuilder = report.b();
                }
                report = input.p(LevelReport.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(report);
                  report = (LevelReport) subBuilder.j();
                }
                // The bit is set only after the read, so the check above sees an earlier
                // occurrence, never this one.
                bitField0_ |= 8;
                break;
              }
              case 42: {
                m_2.b subBuilder = null;
                if ((bitField0_ & 16) != 0) {
                  subBuilder = stats.b();
                }
                stats = input.p(PlayerStats.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(stats);
                  stats = (PlayerStats) subBuilder.j();
                }
                bitField0_ |= 16;
                break;
              }
              // Tag 50 is field 6, length-delimited, and is read as a string.
              case 50:
                bitField0_ |= 32;
                userId = input.readString();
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
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (TrackingEvent.class) {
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
      output.writeEnum(1, type);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeInt32(2, levelId);
    }
    if ((bitField0_ & 8) != 0) {
      // If bit 8 is set but report is null, the empty LevelReport default is written in its place.
      // f makes the same substitution.
      output.F(4, report == null ? LevelReport.DEFAULT_INSTANCE : report);
    }
    if ((bitField0_ & 16) != 0) {
      output.F(5, stats == null ? PlayerStats.DEFAULT_INSTANCE : stats);
    }
    if ((bitField0_ & 32) != 0) {
      output.writeString(6, userId);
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
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeEnumSize(1, type);
    }
    if ((bitField0_ & 2) != 0) {
      size += i.h.f.h_2.computeInt32Size(2, levelId);
    }
    if ((bitField0_ & 8) != 0) {
      size += i.h.f.h_2.l(4, report == null ? LevelReport.DEFAULT_INSTANCE : report);
    }
    if ((bitField0_ & 16) != 0) {
      size += i.h.f.h_2.l(5, stats == null ? PlayerStats.DEFAULT_INSTANCE : stats);
    }
    if ((bitField0_ & 32) != 0) {
      size += i.h.f.h_2.computeStringSize(6, userId);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static TrackingEvent.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new TrackingEvent();
    DEFAULT_INSTANCE.s();
  }
}
