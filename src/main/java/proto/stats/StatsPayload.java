/*
 * Groups a batch header (version, app id, device info, session) with a repeated list of
 * StatsEvent. m() creates, merges and parses by ordinal; d() writes the fields that are present
 * and every event, and f() caches the encoded size in c_3.
 */
package proto.stats;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;
import model.DeviceInfo;

/**
 * One batch of stats: format version (1), app id (2), device info (4), session (5) and the
 * events (6).
 */
public final class StatsPayload extends m_2<StatsPayload, StatsPayload.Builder> implements x {
  public static final StatsPayload DEFAULT_INSTANCE;
  public static volatile y<StatsPayload> PARSER;
  /**
   * Presence bits are 1 << (field - 1): version 1, appId 2, deviceInfo 8, session 16. Bit 4 is
   * never set because there is no field 3, and events have no bit.
   */
  public int bitField0;
  public String version = "";
  public String appId = "";
  /**
   * May be null; when bit 8 is set, d() and f() then use DeviceInfo.DEFAULT_INSTANCE.
   */
  public DeviceInfo deviceInfo;
  public String session = "";
  /**
   * Starts as the static z.c list and is swapped through m_2.x before parsed events are added.
   */
  public o_2.f_2<StatsEvent> events = (o_2.f_2<StatsEvent>) (o_2.f_2) z.c;

  public static final class Builder extends m_2.b<StatsPayload, StatsPayload.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new StatsPayload();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        ((i.h.f.c) events).a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        StatsPayload other = (StatsPayload) arg1;
        version = visitor.c((bitField0 & 1) != 0, version, (other.bitField0 & 1) != 0, other.version);
        appId = visitor.c((bitField0 & 2) != 0, appId, (other.bitField0 & 2) != 0, other.appId);
        // The nested message goes through visitor.b and the list through visitor.k, without
        // presence bits; the other fields pass their bits to visitor.c.
        deviceInfo = visitor.b(deviceInfo, other.deviceInfo);
        session = visitor.c((bitField0 & 16) != 0, session, (other.bitField0 & 16) != 0, other.session);
        events = visitor.k(events, other.events);
        if (visitor == m_2.h_2.a) {
          bitField0 |= other.bitField0;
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
            // Every tag here is 8 × field + 2, length-delimited: 10 is field 1, 18 field 2, 34
            // field 4, 42 field 5, and 50 field 6.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                version = input.readString();
                break;
              case 18:
                bitField0 |= 2;
                appId = input.readString();
                break;
              case 34: {
                m_2.b subBuilder = null;
                // When field 4 appears again, the new value is passed to o() on the earlier
                // DeviceInfo's builder, and the result of j() is kept instead of the new value
                // alone.
                if ((bitField0 & 8) != 0) {
                  subBuilder = deviceInfo.b();
                }
                deviceInfo = input.p(DeviceInfo.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(deviceInfo);
                  deviceInfo = (DeviceInfo) subBuilder.j();
                }
                // The bit is set after reading, so the check above sees only earlier occurrences.
                bitField0 |= 8;
                break;
              }
              case 42:
                bitField0 |= 16;
                session = input.readString();
                break;
              case 50:
                if (!((i.h.f.c) events).a_4) {
                  events = m_2.x(events);
                }
                // Each field-6 entry parses one StatsEvent and appends it in wire order.
                events.add(input.p(StatsEvent.DEFAULT_INSTANCE.q(), extensionRegistry));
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
          // The IOException becomes a p_2 cause, so both paths throw the same wrapper.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Parsing falls through to this case and returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (StatsPayload.class) {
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
      output.writeString(1, version);
    }
    if ((bitField0 & 2) != 0) {
      output.writeString(2, appId);
    }
    if ((bitField0 & 8) != 0) {
      // With bit 8 set and deviceInfo null, DEFAULT_INSTANCE is written instead, so a null never
      // reaches the output.
      output.F(4, deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
    }
    if ((bitField0 & 16) != 0) {
      output.writeString(5, session);
    }
    for (int i = 0; i < events.size(); i++) {
      // Events come after the header fields, one field-6 entry each, in list order.
      output.F(6, events.get(i));
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    // A cached c_3 is reused, so adding events after the first size call does not change the
    // returned size.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.computeStringSize(1, version);
    }
    if ((bitField0 & 2) != 0) {
      size += i.h.f.h_2.computeStringSize(2, appId);
    }
    if ((bitField0 & 8) != 0) {
      size += i.h.f.h_2.l(4, deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo);
    }
    if ((bitField0 & 16) != 0) {
      size += i.h.f.h_2.computeStringSize(5, session);
    }
    for (int j = 0; j < events.size(); j++) {
      size += i.h.f.h_2.l(6, events.get(j));
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static StatsPayload.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new StatsPayload();
    DEFAULT_INSTANCE.s();
  }
}
