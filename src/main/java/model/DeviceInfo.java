/*
 * Holds four device fields, each with a presence bit. m() switches on the ordinal of the requested
 * operation to create, merge or parse; d() writes the fields that are set, and f() computes the
 * encoded size and caches it.
 */
package model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** The device that sends stats: manufacturer (1), model (2), Android SDK level (3) and locale (4). */
public final class DeviceInfo extends m_2<DeviceInfo, DeviceInfo.Builder> implements x {
  public static final DeviceInfo DEFAULT_INSTANCE;
  public static volatile y<DeviceInfo> PARSER;
  /**
   * Presence bits: 1 manufacturer, 2 model, 4 osVersion, 8 locale; each is set on parse and tested
   * by d() and f().
   */
  public int bitField0;
  public String manufacturer = "";
  public String model = "";
  public int osVersion;
  public String locale = "";

  public static final class Builder extends m_2.b<DeviceInfo, DeviceInfo.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new DeviceInfo();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1: {
        // Each field goes through visitor.c together with both objects' presence bits; the bits
        // themselves are OR-ed in only for the visitor m_2.h_2.a.
        m_2.j_2 visitor = (m_2.j_2) arg0;
        DeviceInfo other = (DeviceInfo) arg1;
        manufacturer = visitor.c((bitField0 & 1) != 0, manufacturer, (other.bitField0 & 1) != 0, other.manufacturer);
        model = visitor.c((bitField0 & 2) != 0, model, (other.bitField0 & 2) != 0, other.model);
        osVersion = visitor.c((bitField0 & 4) != 0, osVersion, (other.bitField0 & 4) != 0, other.osVersion);
        locale = visitor.c((bitField0 & 8) != 0, locale, (other.bitField0 & 8) != 0, other.locale);
        if (visitor == m_2.h_2.a) {
          bitField0 |= other.bitField0;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field << 3) | wire type: 10 is field 1 length-delimited, 24 is field 3
            // varint, and 34 is field 4 length-delimited; 0 ends the loop.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0 |= 1;
                manufacturer = input.readString();
                break;
              case 18:
                bitField0 |= 2;
                model = input.readString();
                break;
              case 24:
                bitField0 |= 4;
                osVersion = input.readInt32();
                break;
              case 34:
                bitField0 |= 8;
                locale = input.readString();
                break;
              default:
                // Any other tag goes to B, and parsing stops when B returns false.
                if (!B(tag, input)) {
                  done = true;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // A plain IOException is wrapped in p_2 first, so both catch paths throw a
          // RuntimeException whose cause is a p_2.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // The parse case has no return, so it falls through and returns DEFAULT_INSTANCE; the parsed
      // values stay on this object.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked creation: the volatile PARSER and the class lock ensure that one parser
        // is built and then seen by every thread.
        if (PARSER == null) {
          synchronized (DeviceInfo.class) {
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
    // Only fields whose bit is set are written, in field-number order, so a set empty string is
    // written while an unset one is not.
    if ((bitField0 & 1) != 0) {
      output.writeString(1, manufacturer);
    }
    if ((bitField0 & 2) != 0) {
      output.writeString(2, model);
    }
    if ((bitField0 & 4) != 0) {
      output.writeInt32(3, osVersion);
    }
    if ((bitField0 & 8) != 0) {
      output.writeString(4, locale);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // A c_3 of -1 means the size is not computed yet; once stored, it is returned without counting
    // the fields again.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0 & 1) != 0) {
      size += i.h.f.h_2.computeStringSize(1, manufacturer);
    }
    if ((bitField0 & 2) != 0) {
      size += i.h.f.h_2.computeStringSize(2, model);
    }
    if ((bitField0 & 4) != 0) {
      size += i.h.f.h_2.computeInt32Size(3, osVersion);
    }
    if ((bitField0 & 8) != 0) {
      size += i.h.f.h_2.computeStringSize(4, locale);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static DeviceInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    // The static block runs before any Builder exists, and each Builder's constructor passes
    // DEFAULT_INSTANCE to super.
    DEFAULT_INSTANCE = new DeviceInfo();
    DEFAULT_INSTANCE.s();
  }
}
