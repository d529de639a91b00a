/*
 * A protocol buffer message holding a repeated list of ActionEntry messages, each stored as field
 * 1. Entries are appended through Builder.addEntries or while parsing. d writes them in list
 * order, while f sums their sizes once and caches the total in c_3.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/** The action log stored in actions.dat: its entries (1). */
public final class ActionLogData extends m_2<ActionLogData, ActionLogData.Builder> implements x {
  public static final ActionLogData DEFAULT_INSTANCE;
  public static volatile y<ActionLogData> PARSER;
  public o_2.f_2<ActionEntry> entries = (o_2.f_2<ActionEntry>) (o_2.f_2) z.c;

  public static final class Builder extends m_2.b<ActionLogData, ActionLogData.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * Rejects null with a NullPointerException before touching the list. It then swaps the list
     * through m_2.x when its a_4 flag is false and appends, so entries keep the order they were
     * added.
     */
    public ActionLogData.Builder addEntries(ActionEntry value) {
      m();
      ActionLogData instance = this.b_3;
      if (value == null) {
        throw new NullPointerException();
      }
      if (!((i.h.f.c) instance.entries).a_4) {
        instance.entries = m_2.x(instance.entries);
      }
      instance.entries.add(value);
      return this;
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new ActionLogData();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        ((i.h.f.c) entries).a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        ActionLogData other = (ActionLogData) arg1;
        // With no scalar fields there are no presence bits, so merging only combines the two entry
        // lists through visitor.k.
        entries = visitor.k(entries, other.entries);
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
              // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2); each occurrence is parsed
              // as a whole ActionEntry using the passed extensionRegistry.
              case 10:
                if (!((i.h.f.c) entries).a_4) {
                  entries = m_2.x(entries);
                }
                entries.add(input.p(ActionEntry.DEFAULT_INSTANCE.q(), extensionRegistry));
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
      // Also reached by fall-through from case 2, since parsing has no return of its own.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        if (PARSER == null) {
          synchronized (ActionLogData.class) {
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
    for (int i = 0; i < entries.size(); i++) {
      output.F(1, entries.get(i));
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // -1 means the size is not yet cached; after the first call, later changes to entries are not
    // counted.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int j = 0; j < entries.size(); j++) {
      size += i.h.f.h_2.l(1, entries.get(j));
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  static {
    DEFAULT_INSTANCE = new ActionLogData();
    DEFAULT_INSTANCE.s();
  }
}
