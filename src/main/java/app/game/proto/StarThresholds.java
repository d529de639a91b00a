/*
 * Message of three optional int32 values, each tracked by one bit of bitField that the has…
 * methods test. Case 2 of m reads tags 8, 16 and 24 into the matching field and bit. d writes each
 * present field, and f sums their sizes and caches the total in c_3, so all three must agree on
 * the same masks. DEFAULT_INSTANCE is built in the static block and seeds both builders and the
 * lazily created parser.
 */
package app.game.proto;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * Message with the points a level needs for one, two and three stars: oneStar (field 1),
 * twoStars (field 2) and threeStars (field 3), present when bit 1, 2 or 4 of bitField is set.
 */
public final class StarThresholds extends m_2<StarThresholds, StarThresholds.Builder> implements x {
  public static final StarThresholds DEFAULT_INSTANCE;
  public static volatile y<StarThresholds> PARSER;
  public int bitField;
  public int oneStar;
  public int twoStars;
  public int threeStars;

  public static final class Builder extends m_2.b<StarThresholds, Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  /**
   * The masks are 1 for field 1, 2 for field 2 and 4 for field 3, the same bits that case 2 sets.
   */
  public boolean hasStar1Threshold() {
    return (bitField & 1) != 0;
  }

  public boolean hasStar2Threshold() {
    return (bitField & 2) != 0;
  }

  public boolean hasStar3Threshold() {
    return (bitField & 4) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: // new mutable instance
        return new StarThresholds();
      case 3: // make immutable
        return null;
      case 5: // new builder
        return new Builder();
      case 1: { // visit
        m_2.j_2 v = (m_2.j_2) arg0;
        StarThresholds other = (StarThresholds) arg1;
        // Presence comes through the has… methods, so changing a mask there also changes what the
        // visit, d and f see.
        oneStar = v.c(hasStar1Threshold(), oneStar, other.hasStar1Threshold(), other.oneStar);
        twoStars = v.c(hasStar2Threshold(), twoStars, other.hasStar2Threshold(), other.twoStars);
        threeStars = v.c(hasStar3Threshold(), threeStars, other.hasStar3Threshold(), other.threeStars);
        // The other message's bits are OR-ed in only for m_2.h_2.a, so fields it has stay marked
        // present here.
        if (v == m_2.h_2.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          // The loop ends when y yields tag 0. Any other unlisted tag goes to B, and a false
          // result breaks out early with the fields read so far kept.
          for (int tag = input.y(); tag != 0; tag = input.y()) {
            if (tag == 8) {
              bitField |= 1;
              oneStar = input.readInt32();
            } else if (tag == 16) {
              bitField |= 2;
              twoStars = input.readInt32();
            } else if (tag == 24) {
              bitField |= 4;
              threeStars = input.readInt32();
            } else if (!B(tag, input)) {
              break;
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          // The IOException's message is re-wrapped as a p_2, so callers meet one exception shape
          // for both failures.
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 0 shares this return with case 6 and with the fall-through from case 2.
      case 0: // is initialized
      case 6: // get default instance
        return DEFAULT_INSTANCE;
      case 7: // get parser
        // The volatile field plus a second null check under the class lock means at most one
        // parser is built.
        if (PARSER == null) {
          synchronized (StarThresholds.class) {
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
    if (hasStar1Threshold()) {
      output.writeInt32(1, oneStar);
    }
    if (hasStar2Threshold()) {
      output.writeInt32(2, twoStars);
    }
    if (hasStar3Threshold()) {
      output.writeInt32(3, threeStars);
    }
    b_3.d(output);
  }

  @Override
  public int f() {
    // Example: oneStar 100, twoStars 200 and threeStars 300 give 2 + 3 + 3 = 8 bytes. Each field
    // has one tag byte, 100 fits in one varint byte, and 200 and 300 need two.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    if (hasStar1Threshold()) {
      size += i.h.f.h_2.computeInt32Size(1, oneStar);
    }
    if (hasStar2Threshold()) {
      size += i.h.f.h_2.computeInt32Size(2, twoStars);
    }
    if (hasStar3Threshold()) {
      size += i.h.f.h_2.computeInt32Size(3, threeStars);
    }
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    DEFAULT_INSTANCE = new StarThresholds();
    DEFAULT_INSTANCE.s();
  }
}
