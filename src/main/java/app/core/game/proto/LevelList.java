/*
 * Wraps a list of Level messages as repeated field 1. m reads each tag-10 entry into levels, d
 * writes them back as one tagged entry each, and f counts those same bytes and caches the total in
 * c_3. Levels keep the order in which they were read.
 */
package app.core.game.proto;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/**
 * Message holding the packed levels (levels.dat): a repeated levels (field 1).
 */
public final class LevelList extends m_2<LevelList, LevelList.Builder> implements x {
  public static final LevelList DEFAULT_INSTANCE;
  public static volatile y<LevelList> PARSER;
  /**
   * Each element is one complete Level parsed from its own length-delimited entry.
   */
  public o_2.f_2<Level> levels = (o_2.f_2<Level>) (o_2.f_2) z.c;

  public static final class Builder extends m_2.b<LevelList, Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: // new mutable instance
        return new LevelList();
      case 3: // make immutable
        ((i.h.f.c) levels).a_4 = false;
        return null;
      case 5: // new builder
        return new Builder();
      case 1: // visit
        // Only the levels list takes part, since this message has no presence bits to combine.
        levels = ((m_2.j_2) arg0).k(levels, ((LevelList) arg1).levels);
        return this;
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          for (int tag = input.y(); tag != 0; tag = input.y()) {
            // Tag 10 is field 1 with wire type 2; each entry is parsed by Level's own reader,
            // using the same registry passed in as arg1.
            if (tag == 10) {
              if (!((i.h.f.c) levels).a_4) levels = m_2.x(levels);
              levels.add(input.p(Level.DEFAULT_INSTANCE.q(), (i.h.f.j_2) arg1));
            } else if (!B(tag, input)) {
              break;
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      case 0: // is initialized
      case 6: // get default instance
        return DEFAULT_INSTANCE;
      case 7: // get parser
        if (PARSER == null) {
          synchronized (LevelList.class) {
            if (PARSER == null) {
              PARSER = new m_2.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public void d(i.h.f.h_2 output) throws java.io.IOException {
    for (int n = 0; n < levels.size(); n++) output.F(1, levels.get(n));
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    // Sums the same per-level sizes that d writes; the total is cached in c_3 so later calls skip
    // the walk.
    for (int n = 0; n < levels.size(); n++) size += i.h.f.h_2.l(1, levels.get(n));
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new LevelList();
    DEFAULT_INSTANCE.s();
  }
}
