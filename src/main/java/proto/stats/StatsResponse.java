/*
 * Declares no fields. m parses by passing every tag to B, merging leaves the instance as it is,
 * and d and f only write and size b_3. The other cases of m match StatsRequest's: new instances,
 * builders, DEFAULT_INSTANCE and a lazily made PARSER.
 */
package proto.stats;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/** The stats server's answer; it declares no fields, and whatever it holds is kept unread. */
public final class StatsResponse extends m_2<StatsResponse, StatsResponse.Builder> implements x {
  public static final StatsResponse DEFAULT_INSTANCE;
  public static volatile y<StatsResponse> PARSER;

  public static final class Builder extends m_2.b<StatsResponse, StatsResponse.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new StatsResponse();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 5:
        return new Builder();
      // Nothing is merged; the instance is returned unchanged.
      case 1: {
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          // Every nonzero tag goes to B. The loop ends at tag 0 or when B returns false, and
          // control then falls through to case 6.
          while (!done) {
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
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
          synchronized (StatsResponse.class) {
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

  /**
   * Unlike StatsRequest, the size is recomputed from b_3 on every call rather than cached.
   */
  @Override
  public int f() {
    return b_3.a();
  }

  static {
    DEFAULT_INSTANCE = new StatsResponse();
    DEFAULT_INSTANCE.s();
  }
}
