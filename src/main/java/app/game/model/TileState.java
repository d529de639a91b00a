/*
 * Holds one piece as five optional ints with presence bits and converts it to and from the
 * protocol buffer wire format, in the same way as TileConfig. Pieces are made through
 * ProtoBuilder, whose setters each mark their field present. PieceGenerator sets only type and
 * colour, and ChainActionFactory copies a piece with newBuilder(prototype) to lower its health. An
 * absent field reads as 0, which is also a real colour and position, so callers need the has
 * methods to tell absent from zero.
 */
package app.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * Message for one piece: type (field 1, a PieceType), position (field 2, row * width + column on
 * the level's board), color (field 3, 0 to 4, or -1 for a joker ball), health (field 4, hits a
 * blocker or brick takes) and counter (field 5), present when bit 1, 2, 4, 8 or 16 of bitField is
 * set.
 */
public final class TileState extends m_2<TileState, TileState.ProtoBuilder> implements x {
  public static final TileState DEFAULT_INSTANCE;
  public static volatile y<TileState> PARSER;
  public int bitField;
  public int type;
  public int position;
  public int color;
  public int health;
  public int counter;

  /**
   * Each setter calls m() before writing into b_3, then sets the field's bit; without that bit,
   * d() and f() would skip the value.
   */
  public static final class ProtoBuilder extends m_2.b<TileState, ProtoBuilder> implements x {
    public ProtoBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public ProtoBuilder setType(PieceType value) {
      m();
      // Stores the enum's number, so type is kept and sent as an int and read back through
      // getType.
      b_3.type = value.number;
      b_3.bitField |= 1;
      return this;
    }

    /**
     * No range check is made here: any int, including -1 for a joker, is stored and marked
     * present.
     */
    public ProtoBuilder setColor(int value) {
      m();
      b_3.color = value;
      b_3.bitField |= 4;
      return this;
    }

    /**
     * ChainActionFactory.hit sets a value one below the old health and never sets 0, because a
     * piece that would reach 0 is cleared instead.
     */
    public ProtoBuilder setHealth(int value) {
      m();
      b_3.health = value;
      b_3.bitField |= 8;
      return this;
    }

    /**
     * Despite the setter's name, this writes the counter field and bit 16.
     */
    public ProtoBuilder setCount(int value) {
      m();
      b_3.counter = value;
      b_3.bitField |= 16;
      return this;
    }
  }

  public PieceType getType() {
    return PieceType.forNumber(type);
  }

  /**
   * A ball read without bit 4 still reports color 0, so check this before treating 0 as a real
   * colour.
   */
  public boolean hasColor() {
    return (bitField & 4) != 0;
  }

  public boolean hasHealth() {
    return (bitField & 8) != 0;
  }

  public boolean hasCounter() {
    return (bitField & 16) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: // new mutable instance
        return new TileState();
      case 3: // make immutable
        return null;
      case 5: // new builder
        return new ProtoBuilder();
      case 1: { // visit
        m_2.j_2 v = (m_2.j_2) arg0;
        TileState other = (TileState) arg1;
        // As in TileConfig, v.c picks each field from both sides' bits and values, and only
        // m_2.h_2.a also ORs in the other side's bits.
        int mine = bitField, theirs = other.bitField;
        type = v.c((mine & 1) != 0, type, (theirs & 1) != 0, other.type);
        position = v.c((mine & 2) != 0, position, (theirs & 2) != 0, other.position);
        color = v.c((mine & 4) != 0, color, (theirs & 4) != 0, other.color);
        health = v.c((mine & 8) != 0, health, (theirs & 8) != 0, other.health);
        counter = v.c((mine & 16) != 0, counter, (theirs & 16) != 0, other.counter);
        if (v == m_2.h_2.a) {
          bitField |= theirs;
        }
        return this;
      }
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          // Tags 32 and 40 are fields 4 and 5 as varints, after 8, 16 and 24 for fields 1 to 3; a
          // joker colour of -1 is read back as a negative int32.
          for (int tag = input.y(); tag != 0; tag = input.y()) {
            switch (tag) {
              case 8: bitField |= 1; type = input.readEnum(); break;
              case 16: bitField |= 2; position = input.readInt32(); break;
              case 24: bitField |= 4; color = input.readInt32(); break;
              case 32: bitField |= 8; health = input.readInt32(); break;
              case 40: bitField |= 16; counter = input.readInt32(); break;
              default:
                // An unknown tag goes to B; a false result ends parsing with DEFAULT_INSTANCE.
                if (!B(tag, input)) {
                  return DEFAULT_INSTANCE;
                }
            }
          }
        } catch (p_2 e) {
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return after its loop and falls through to here, so a finished parse also
      // returns DEFAULT_INSTANCE.
      case 0: // is initialized
      case 6: // get default instance
        return DEFAULT_INSTANCE;
      case 7: // get parser
        // Double-checked locking on the volatile PARSER creates at most one parser, even when
        // threads race here.
        if (PARSER == null) {
          synchronized (TileState.class) {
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
    if ((bitField & 1) != 0) output.writeEnum(1, type);
    if ((bitField & 2) != 0) output.writeInt32(2, position);
    // color is written as a plain int32, so a joker colour of -1 takes ten bytes on the wire,
    // while colours 0 to 4 take one.
    if ((bitField & 4) != 0) output.writeInt32(3, color);
    if ((bitField & 8) != 0) output.writeInt32(4, health);
    if ((bitField & 16) != 0) output.writeInt32(5, counter);
    b_3.d(output);
  }

  @Override
  public int f() {
    // Returns the size cached in c_3 unless it is -1; otherwise it sums the present fields and
    // stores the total.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    if ((bitField & 1) != 0) size += i.h.f.h_2.computeEnumSize(1, type);
    if ((bitField & 2) != 0) size += i.h.f.h_2.computeInt32Size(2, position);
    if ((bitField & 4) != 0) size += i.h.f.h_2.computeInt32Size(3, color);
    if ((bitField & 8) != 0) size += i.h.f.h_2.computeInt32Size(4, health);
    if ((bitField & 16) != 0) size += i.h.f.h_2.computeInt32Size(5, counter);
    size += b_3.a();
    c_3 = size;
    return size;
  }

  /**
   * Both this method and newBuilder(prototype) go through b() on the given message;
   * ChainActionFactory uses newBuilder(prototype) to change only health.
   */
  public ProtoBuilder toBuilder() {
    return b();
  }

  public static ProtoBuilder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  public static ProtoBuilder newBuilder(TileState prototype) {
    return prototype.b();
  }

  static {
    // Must run before any ProtoBuilder is made, since ProtoBuilder's constructor and newBuilder()
    // both start from DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new TileState();
    DEFAULT_INSTANCE.s();
  }
}
