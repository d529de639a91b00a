/*
 * Describes a message with no declared fields: the switch in m answers each operation by
 * method.ordinal(), B receives every parsed tag, and d and f work only through b_3.
 */
package app.config;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * One entry of Config.items_ (field 2). It declares no fields: what it holds is kept as unknown
 * fields and written back unchanged.
 */
public final class Item extends m_2<Item, Item.Builder> implements x {
  public static final Item DEFAULT_INSTANCE;
  public static volatile y<Item> PARSER;

  public static final class Builder extends m_2.b<Item, Item.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new Item();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      case 1:
        return this;
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.y();
            // With no fields to match, every nonzero tag goes to B; a 0 tag or a false from B ends
            // the loop.
            if (tag == 0 || !B(tag, input)) {
              done = true;
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return, so after parsing, control runs into this case and the call returns
      // DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Double-checked locking: the volatile PARSER is tested again under the class lock, so
        // only one m_2.c is ever stored.
        if (PARSER == null) {
          synchronized (Item.class) {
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
    b_3.d(output);
  }

  @Override
  public int f() {
    return b_3.a();
  }

  static {
    DEFAULT_INSTANCE = new Item();
    DEFAULT_INSTANCE.s();
  }
}
