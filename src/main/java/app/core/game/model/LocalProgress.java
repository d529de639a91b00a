/*
 * Carries the device-only progress record to and from its wire form. m picks its action from the
 * ordinal of its first argument: a new record, the shared default, a builder, a merge with another
 * record, a parse from an input, or the lazily made parser. d writes the set fields and f computes
 * and caches their size, so the two must list the same fields under the same bits. The scalar
 * fields mark their presence only in bitField, while itemCounts is a repeated list with no bit.
 */
package app.core.game.model;

import i.h.f.m_2;
import i.h.f.n_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * The progress kept on this device only (prod_device_local.dat): lives (field 1, bit 1), the life
 * timer start in ms (2, bit 2), the first start time in ms (3, bit 4), the time a level start took
 * a life in ms (4, bit 8), whether coins were ever bought (5, bit 16) and the item counts by kind
 * index (6).
 */
public final class LocalProgress extends m_2<LocalProgress, LocalProgress.Builder> implements x {
  public static final LocalProgress DEFAULT_INSTANCE;
  public static volatile y<LocalProgress> PARSER;
  /**
   * d and f skip any field whose bit is clear, so a value stored in a field without setting its
   * bit is never written.
   */
  public int bitField;
  public int lives;
  public long lifeTimerStart;
  public long startTime;
  public long pendingLifeTime;
  public boolean coinsBought;
  /**
   * Starts as the shared n_2.d. Before the code adds to it or sets an entry in it, it replaces the
   * list through m_2.v whenever its a_4 flag is false.
   */
  public n_2 itemCounts = n_2.d;

  public static final class Builder extends m_2.b<LocalProgress, LocalProgress.Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public int getLives() {
      return b_3.lives;
    }

    /**
     * m() runs first so that the change lands on the builder's own record. Setting bit 1 is needed
     * as well, or d and f would leave lives out.
     */
    public Builder setLives(int value) {
      m();
      b_3.bitField |= 1;
      b_3.lives = value;
      return this;
    }

    /**
     * Returns the stored value whether or not bit 2 is set, so 0 may mean unset; hasLifeTimerStart
     * on the record tells the two apart.
     */
    public long getLifeTimerStart() {
      return b_3.lifeTimerStart;
    }

    public long getStartTime() {
      return b_3.startTime;
    }

    /**
     * If a_4 is false, the list is first replaced through m_2.v, as the parser does; only then is
     * the entry at index set.
     */
    public Builder setItemCount(int index, int value) {
      m();
      if (!b_3.itemCounts.a_4) {
        b_3.itemCounts = m_2.v(b_3.itemCounts);
      }
      b_3.itemCounts.set(index, value);
      return this;
    }

    /**
     * Clears both bit 8 and the value, so d no longer writes field 4 and a merge sees the field as
     * absent.
     */
    public Builder clearPendingLife() {
      m();
      b_3.bitField &= ~8;
      b_3.pendingLifeTime = 0L;
      return this;
    }
  }

  public boolean hasLifeTimerStart() {
    return (bitField & 2) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    // Each case number is an ordinal of m_2.i_2; the order of the cases in this switch carries no
    // meaning.
    switch (method.ordinal()) {
      case 4:
        return new LocalProgress();
      case 0:
        return DEFAULT_INSTANCE;
      // Clears a_4 on itemCounts. setItemCount and the parser check that flag and replace the list
      // before they change it.
      case 3:
        itemCounts.a_4 = false;
        return null;
      case 5:
        return new Builder();
      // For each scalar, v.c gets both presence bits and both values and returns the value to
      // keep; the lists are combined by v.k.
      case 1: {
        m_2.j_2 v = (m_2.j_2) arg0;
        LocalProgress o = (LocalProgress) arg1;
        lives = v.c((bitField & 1) != 0, lives, (o.bitField & 1) != 0, o.lives);
        lifeTimerStart = v.c((bitField & 2) != 0, lifeTimerStart, (o.bitField & 2) != 0, o.lifeTimerStart);
        startTime = v.c((bitField & 4) != 0, startTime, (o.bitField & 4) != 0, o.startTime);
        pendingLifeTime = v.c((bitField & 8) != 0, pendingLifeTime, (o.bitField & 8) != 0, o.pendingLifeTime);
        coinsBought = v.c((bitField & 16) != 0, coinsBought, (o.bitField & 16) != 0, o.coinsBought);
        itemCounts = v.k(itemCounts, o.itemCounts);
        // The other record's presence bits are ORed in only for the visitor m_2.h_2.a, so under it
        // a field set only in o stays marked as set here.
        if (v == m_2.h_2.a) {
          bitField |= o.bitField;
        }
        return this;
      }
      case 2: {
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left three bits plus the wire type. For
            // example, 8 is field 1 as a varint, 48 is field 6 as a single value and 50 is field 6
            // as a length-prefixed run.
            int tag = input.y();
            switch (tag) {
              // Tag 0 means the input has ended.
              case 0:
                done = true;
                break;
              case 8:
                bitField |= 1;
                lives = input.readInt32();
                break;
              case 16:
                bitField |= 2;
                lifeTimerStart = input.readInt64();
                break;
              case 24:
                bitField |= 4;
                startTime = input.readInt64();
                break;
              case 32:
                bitField |= 8;
                pendingLifeTime = input.readInt64();
                break;
              case 40:
                bitField |= 16;
                coinsBought = input.readBool();
                break;
              // Appends one item count at the end of the list, at index itemCounts.c.
              case 48:
                if (!itemCounts.a_4) {
                  itemCounts = m_2.v(itemCounts);
                }
                itemCounts.e(itemCounts.c, input.readInt32());
                break;
              // pushLength confines reading to the run, every int32 inside it is appended, and
              // popLimit restores the outer limit saved in old. The list is replaced only when the
              // run holds bytes.
              case 50: {
                int old = input.pushLength();
                if (!itemCounts.a_4 && input.getBytesUntilLimit() > 0) {
                  itemCounts = m_2.v(itemCounts);
                }
                while (input.getBytesUntilLimit() > 0) {
                  itemCounts.e(itemCounts.c, input.readInt32());
                }
                input.popLimit(old);
                break;
              }
              // Unknown tags go to B, and the loop stops when B returns false.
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
      // The parse case has no return of its own, so after its loop control falls through to here
      // and DEFAULT_INSTANCE is returned.
      case 6:
        return DEFAULT_INSTANCE;
      // PARSER is volatile, so a thread that sees it non-null sees it fully built, and the lock
      // ensures only one instance is made.
      case 7:
        if (PARSER == null) {
          synchronized (LocalProgress.class) {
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
    if ((bitField & 1) != 0) {
      output.writeInt32(1, lives);
    }
    if ((bitField & 2) != 0) {
      output.writeInt64(2, lifeTimerStart);
    }
    if ((bitField & 4) != 0) {
      output.writeInt64(3, startTime);
    }
    if ((bitField & 8) != 0) {
      output.writeInt64(4, pendingLifeTime);
    }
    if ((bitField & 16) != 0) {
      output.writeBool(5, coinsBought);
    }
    for (int k = 0; k < itemCounts.c; k++) {
      output.writeInt32(6, itemCounts.b[k]);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    int size = c_3;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField & 1) != 0) {
      size += i.h.f.h_2.computeInt32Size(1, lives);
    }
    if ((bitField & 2) != 0) {
      size += i.h.f.h_2.computeInt64Size(2, lifeTimerStart);
    }
    if ((bitField & 4) != 0) {
      size += i.h.f.h_2.computeInt64Size(3, startTime);
    }
    if ((bitField & 8) != 0) {
      size += i.h.f.h_2.computeInt64Size(4, pendingLifeTime);
    }
    if ((bitField & 16) != 0) {
      size += i.h.f.h_2.computeBoolSize(5, coinsBought);
    }
    // Matches d by counting a separate tagged int32 for every item.
    for (int k = 0; k < itemCounts.c; k++) {
      size += i.h.f.h_2.computeInt32Size(6, itemCounts.b[k]);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  /**
   * The builder starts from DEFAULT_INSTANCE, which has no field bits set.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new LocalProgress();
    DEFAULT_INSTANCE.s();
  }
}
