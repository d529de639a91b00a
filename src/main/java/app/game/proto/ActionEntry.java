/*
 * A protocol buffer message with a string label, a 64-bit time and a repeated string list of tags.
 * m dispatches on its m_2.i_2 argument's ordinal to create instances, merge, parse or hand out the
 * shared parser. d writes the fields and f sums and caches their size. Only label and time carry
 * presence bits, so only those two are written when set, while every tag is always written.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/** One action-log entry: label (1), time in ms (2) and tags (3). */
public final class ActionEntry extends m_2<ActionEntry, ActionEntry.Builder> implements x {
  public static final ActionEntry DEFAULT_INSTANCE;
  public static volatile y<ActionEntry> PARSER;
  public int bitField0_;
  public String label = "";
  public long time;
  /**
   * Starts as z.c. Before the first add, whenever its a_4 flag is false, it is swapped for
   * m_2.x(tags), so additions go to the list that m_2.x returns.
   */
  public o_2.f_2<String> tags = (o_2.f_2<String>) (o_2.f_2) z.c;

  public static final class Builder extends m_2.b<ActionEntry, ActionEntry.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4:
        return new ActionEntry();
      case 0:
        return DEFAULT_INSTANCE;
      case 3:
        ((i.h.f.c) tags).a_4 = false;
        return null;
      case 5:
        return new Builder();
      case 1: {
        m_2.j_2 visitor = (m_2.j_2) arg0;
        ActionEntry other = (ActionEntry) arg1;
        label = visitor.c((bitField0_ & 1) != 0, label, (other.bitField0_ & 1) != 0, other.label);
        time = visitor.c((bitField0_ & 2) != 0, time, (other.bitField0_ & 2) != 0, other.time);
        tags = visitor.k(tags, other.tags);
        // Presence bits are joined only for the m_2.h_2.a visitor; any other visitor leaves
        // bitField0_ as it was.
        if (visitor == m_2.h_2.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited. A tag of
            // 0 ends reading.
            int tag = input.y();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10:
                bitField0_ |= 1;
                label = input.readString();
                break;
              case 16:
                bitField0_ |= 2;
                time = input.readInt64();
                break;
              case 26:
                if (!((i.h.f.c) tags).a_4) {
                  tags = m_2.x(tags);
                }
                tags.add(input.readString());
                break;
              // Any other tag goes to B, and a false from B ends the loop just as tag 0 does.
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
      // Case 2 has no return, so after reading it falls through here and returns DEFAULT_INSTANCE.
      case 6:
        return DEFAULT_INSTANCE;
      case 7:
        // Checked again under the class lock, so two racing threads build only one parser.
        if (PARSER == null) {
          synchronized (ActionEntry.class) {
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
      output.writeString(1, label);
    }
    if ((bitField0_ & 2) != 0) {
      output.writeInt64(2, time);
    }
    for (int i = 0; i < tags.size(); i++) {
      output.writeString(3, tags.get(i));
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // c_3 caches the size, with -1 meaning not yet computed, so a field changed after the first
    // call is not reflected.
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) != 0) {
      size += i.h.f.h_2.computeStringSize(1, label);
    }
    if ((bitField0_ & 2) != 0) {
      size += i.h.f.h_2.computeInt64Size(2, time);
    }
    for (int j = 0; j < tags.size(); j++) {
      size += i.h.f.h_2.computeStringSize(3, tags.get(j));
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static ActionEntry.Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new ActionEntry();
    DEFAULT_INSTANCE.s();
  }
}
