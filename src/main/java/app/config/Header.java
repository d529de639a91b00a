/*
 * Holds a message with one optional field, a ConfigPayload at field 1, set through
 * HeaderBuilder.setConfig or read from a stream. The method m dispatches on the ordinal of its
 * m_2.i_2 argument to make instances and builders, combine with another Header, parse fields, or
 * return the shared DEFAULT_INSTANCE and lazily made PARSER. Bit 1 of bits marks config_ as
 * present: setConfig and parsing set it, and d and f write and count field 1 only when it is on.
 */
package app.config;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

import proto.ConfigPayload;

public final class Header
    extends m_2<Header, Header.HeaderBuilder> implements x {
  public static final Header DEFAULT_INSTANCE;
  public int bits;
  public ConfigPayload config_;
  public static final class HeaderBuilder extends
      m_2.b<
          Header, Header.HeaderBuilder> implements x {
    public HeaderBuilder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * Calls m() before reading the instance from b_3, and rejects null with NullPointerException
     * before config_ changes, so a null leaves config_ and bits untouched; otherwise it stores the
     * value, sets bit 1 and returns this for chaining.
     */
    public Header.HeaderBuilder setConfig(ConfigPayload value) {
      m();
      Header instance = this.b_3;
      if (value == null) {
        throw new NullPointerException();
      }
      instance.config_ = value;
      instance.bits |= 1;
      return this;
    }
  }
  @Override
  public final Object m(
      m_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: { // new mutable instance
        return new Header();
      }
      case 0: { // is initialized
        return DEFAULT_INSTANCE;
      }
      // Header has no list field, unlike Config, so there is nothing to flag here and the case
      // only returns null.
      case 3: { // make immutable
        return null;
      }
      case 5: { // new builder
        return new Header.HeaderBuilder();
      }
      case 1: { // visit
        m_2.j_2 visitor = (m_2.j_2) arg0;
        Header other = (Header) arg1;
        config_ = (ConfigPayload) visitor.b(
            config_, other.config_);
        // As in Config, only the m_2.h_2.a visitor OR-combines the presence bits.
        if (visitor == m_2.h_2.a) {
          bits |= other.bits;
        }
        return this;
      }
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input =
            (i.h.f.g_2) arg0;
        i.h.f.j_2 extensionRegistry =
            (i.h.f.j_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                i.h.f.m_2.b subBuilder = null;
                // A second field-1 record, found with bit 1 already set, goes with the current
                // config_ through a builder taken from config_ (via o and j); the first record is
                // stored as parsed.
                if (((bits & 1) == 1)) {
                  subBuilder = (i.h.f.m_2.b) config_.b();
                }
                config_ =
                    input.p(ConfigPayload.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(config_);
                  config_ = (ConfigPayload) subBuilder.j();
                }
                bits |= 1;
                break;
              }
              default: {
                // Unknown tags go to B; parsing stops when it returns false.
                if (!B(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (p_2 e) {
            // Both failures reach the caller as a RuntimeException wrapping a p_2, the IOException
            // first turned into a p_2 with its message.
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new p_2(
                    e.getMessage()));
          }
        }
      }
      // Also reached when the case 2 loop ends, so parsing returns DEFAULT_INSTANCE.
      case 6: { // get default instance
        return DEFAULT_INSTANCE;
      }
      case 7: { // get parser
        // Checked again under the class lock so concurrent first calls build one parser; volatile
        // makes the unlocked check see it fully built.
        if (PARSER == null) {    synchronized (Header.class) {
            if (PARSER == null) {
              PARSER = new m_2.c(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  public static volatile y<Header> PARSER;
  @Override
  public void d(i.h.f.h_2 output)
                      throws java.io.IOException {
    if (((bits & 1) == 1)) {
      // With bit 1 set but config_ null, ConfigPayload.DEFAULT_INSTANCE is written instead; with
      // bit 1 clear, field 1 is skipped.
      output.F(1, config_ == null ? ConfigPayload.DEFAULT_INSTANCE : config_);
    }
    b_3.d(output);
  }
  @Override
  public int f() {
    // -1 in c_3 means not yet computed; for example, if l yields 12 for config_ and b_3.a() is 0,
    // c_3 becomes 12 and later calls return it at once.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    if (((bits & 1) == 1)) {
      size += i.h.f.h_2
        .l(1, config_ == null ? ConfigPayload.DEFAULT_INSTANCE : config_);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }
  public static Header.HeaderBuilder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }
  static {
    // Set at class load, before any builder or parser can use it.
    DEFAULT_INSTANCE = new Header();
    DEFAULT_INSTANCE.s();
  }
}
