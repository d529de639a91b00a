/*
 * Holds a message with an optional Header in field 1 and a repeated list of Item in field 2, and
 * fills in the reading, writing and sizing hooks of its base class m_2. The method m dispatches on
 * the ordinal of its m_2.i_2 argument to create instances and builders, combine with another
 * Config, read fields from an input stream, or hand out the shared DEFAULT_INSTANCE and the lazily
 * built PARSER. Bit 1 of bits records whether header_ was set, and both d and f test it, so a
 * header is written and counted only when that bit is on.
 */
package app.config;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

public final class Config
    extends m_2<Config, Config.ConfigBuilder> implements x {
  /**
   * Built once in the static block; ConfigBuilder, newBuilder, the parser and cases 0 and 6 all
   * use this one instance.
   */
  public static final Config DEFAULT_INSTANCE;
  /**
   * Presence flags: only bit 1 (value 1) is used, set when field 1 is read or OR-ed in from
   * another instance; items_ has no flag and is judged by its size.
   */
  public int bits;
  public Header header_;
  /**
   * Starts as the shared z.c list; before each add in case 18 the list is swapped for
   * m_2.x(items_) if its a_4 flag is false.
   */
  public o_2.f_2<Item> items_ = (o_2.f_2<Item>) (o_2.f_2) z.c;
  public static final class ConfigBuilder extends
      m_2.b<
          Config, Config.ConfigBuilder> implements x {
    public ConfigBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  public final Object m(
      m_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: { // new mutable instance
        return new Config();
      }
      case 0: { // is initialized
        return DEFAULT_INSTANCE;
      }
      // Clears the a_4 flag on items_, so any later add in case 18 first replaces the list through
      // m_2.x.
      case 3: { // make immutable
        ((i.h.f.c) items_).a_4 = false;
        return null;
      }
      case 5: { // new builder
        return new Config.ConfigBuilder();
      }
      case 1: { // visit
        m_2.j_2 visitor = (m_2.j_2) arg0;
        Config other = (Config) arg1;
        header_ = (Header) visitor.b(
            header_, other.header_);
        items_= visitor.k(
            items_, other.items_);
        // Only for the m_2.h_2.a visitor are presence bits OR-combined; other visitors leave bits
        // as they were even though header_ and items_ still went through b and k.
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
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2) and 18 is field 2 (2 << 3 | 2), the
            // same field numbers d writes; a tag of 0 ends the loop.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                i.h.f.m_2.b subBuilder = null;
                // When field 1 was already read, the new header and the earlier one both go
                // through a builder taken from the old header_ (via o and j); the first read
                // stores the parsed value directly.
                if (((bits & 1) == 1)) {
                  subBuilder = (i.h.f.m_2.b) header_.b();
                }
                header_ =
                    input.p(Header.DEFAULT_INSTANCE.q(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.o(header_);
                  header_ = (Header) subBuilder.j();
                }
                bits |= 1;
                break;
              }
              case 18: {
                if (!((i.h.f.c) items_).a_4) {
                  items_ =
                      m_2.x(items_);
                }
                items_.add(
                  input.p(Item.DEFAULT_INSTANCE.q(), extensionRegistry));
                break;
              }
              default: {
                // Unknown tags go to B; reading stops when it returns false and otherwise
                // continues with the next tag.
                if (!B(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (p_2 e) {
            // Either way the caller gets a RuntimeException wrapping a p_2; an IOException is
            // first turned into a p_2 carrying its message.
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new p_2(
                    e.getMessage()));
          }
        }
      }
      // Also reached when the case 2 loop ends, so reading from a stream returns DEFAULT_INSTANCE.
      case 6: { // get default instance
        return DEFAULT_INSTANCE;
      }
      case 7: { // get parser
        // Double-checked locking: the volatile PARSER lets the unlocked check see a fully built
        // parser, and the lock stops concurrent first calls from each building one.
        if (PARSER == null) {    synchronized (Config.class) {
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
  public static volatile y<Config> PARSER;
  @Override
  public void d(i.h.f.h_2 output)
                      throws java.io.IOException {
    // A set bit with a null header_ writes Header.DEFAULT_INSTANCE in its place; items follow in
    // list order, then b_3.
    if (((bits & 1) == 1)) {
      output.F(1, header_ == null ? Header.DEFAULT_INSTANCE : header_);
    }
    for (int i = 0; i < items_.size(); i++) {
      output.F(2, items_.get(i));
    }
    b_3.d(output);
  }
  @Override
  public int f() {
    // c_3 caches the size, with -1 meaning not yet computed; for example, if l yields 7 for the
    // header and 4 for each of two items and b_3.a() is 0, c_3 becomes 15.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    if (((bits & 1) == 1)) {
      size += i.h.f.h_2
        .l(1, header_ == null ? Header.DEFAULT_INSTANCE : header_);
    }
    for (int j = 0; j < items_.size(); j++) {
      size += i.h.f.h_2
        .l(2, items_.get(j));
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }
  public static Config.ConfigBuilder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }
  static {
    DEFAULT_INSTANCE = new Config();
    DEFAULT_INSTANCE.s();
  }
}
