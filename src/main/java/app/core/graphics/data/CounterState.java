/*
 * Stores a counter's per-device amounts as three parallel repeated fields, where entry k of
 * devices, added and spent all describe one device. Builder.addDevice keeps the lists aligned by
 * appending to all three at once. The reader appends to each list as its tag arrives, so the lists
 * line up only if the stream holds as many amounts as devices. d writes each value unpacked with
 * its own tag, and f counts those bytes and caches the total in c_3.
 */
package app.core.graphics.data;

import i.h.f.m_2;
import i.h.f.n_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/**
 * A Counter's saved state, one entry per device at the same index: the device key (field 1), what
 * it added (field 2) and what it took away (field 3). Both amounts only grow, so two states merge
 * by keeping each device's larger amounts.
 */
public final class CounterState extends m_2<CounterState, CounterState.Builder> implements x {
  public static final CounterState EMPTY;
  public static volatile y<CounterState> PARSER;
  public o_2.f_2<String> devices = (o_2.f_2<String>) (o_2.f_2) z.c;
  public n_2 added = n_2.d;
  public n_2 spent = n_2.d;

  public static final class Builder extends m_2.b<CounterState, CounterState.Builder> implements x {
    public Builder() {
      super(EMPTY);
    }

    /**
     * Each of the three lists is first replaced through m_2.x or m_2.v when its a_4 is false.
     * Calling this twice for the same device adds a second entry rather than updating the first.
     */
    public Builder addDevice(String device, int added, int spent) {
      m();
      if (!((i.h.f.c) b_3.devices).a_4) {
        b_3.devices = m_2.x(b_3.devices);
      }
      if (!b_3.added.a_4) {
        b_3.added = m_2.v(b_3.added);
      }
      if (!b_3.spent.a_4) {
        b_3.spent = m_2.v(b_3.spent);
      }
      b_3.devices.add(device);
      // Appends at index c, the current count, so added and spent grow in step with devices.
      b_3.added.e(b_3.added.c, added);
      b_3.spent.e(b_3.spent.c, spent);
      return this;
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new CounterState();
      case 0:
        return EMPTY;
      // Clears a_4 on all three lists, the flag that the reader and addDevice check before
      // appending.
      case 3:
        ((i.h.f.c) devices).a_4 = false;
        added.a_4 = false;
        spent.a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        CounterState o = (CounterState) arg1;
        // The three lists are visited one at a time, with no presence bits involved.
        devices = v.k(devices, o.devices);
        added = v.k(added, o.added);
        spent = v.k(spent, o.spent);
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // A tag of 0 ends reading; 10 is field 1 as a string, and 16 and 24 are fields 2 and 3
            // as single varints.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                if (!((i.h.f.c) devices).a_4) {
                  devices = m_2.x(devices);
                }
                devices.add(input.readString());
                break;
              case 16:
                if (!added.a_4) {
                  added = m_2.v(added);
                }
                // Only tag 16 is matched for field 2; any other tag for it, such as 18, goes to
                // the default branch.
                added.e(added.c, input.readInt32());
                break;
              case 24:
                if (!spent.a_4) {
                  spent = m_2.v(spent);
                }
                spent.e(spent.c, input.readInt32());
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
        return EMPTY;
      case 7:
        if (PARSER == null) {
          synchronized (CounterState.class) {
            if (PARSER == null) {
              PARSER = new m_2.c(EMPTY);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public void d(i.h.f.h_2 output) throws java.io.IOException {
    // Every value gets its own tag, and each list is written out in full, whatever its length.
    for (int k = 0; k < devices.size(); k++) {
      output.writeString(1, devices.get(k));
    }
    for (int k = 0; k < added.c; k++) {
      output.writeInt32(2, added.b[k]);
    }
    for (int k = 0; k < spent.c; k++) {
      output.writeInt32(3, spent.b[k]);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // -1 means the size has not been counted yet; any other value is the cached size.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int k = 0; k < devices.size(); k++) {
      size += i.h.f.h_2.computeStringSize(1, devices.get(k));
    }
    for (int k = 0; k < added.c; k++) {
      size += i.h.f.h_2.computeInt32Size(2, added.b[k]);
    }
    for (int k = 0; k < spent.c; k++) {
      size += i.h.f.h_2.computeInt32Size(3, spent.b[k]);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return EMPTY.b();
  }

  static {
    // Built once when the class loads; builders start from it, and it is what cases 0 and 6
    // return.
    EMPTY = new CounterState();
    EMPTY.s();
  }
}
