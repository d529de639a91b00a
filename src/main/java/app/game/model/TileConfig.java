/*
 * Stores one cell's ground as three optional ints, each with a presence bit, and converts them to
 * and from the protocol buffer wire format. m() is the single dispatch point: the ordinal of its
 * method argument selects building, merging, parsing or parser lookup. d() writes and f() sizes
 * only the fields whose bit is set, and f() caches its result in c_3. Parsing sets each bit as it
 * fills the field, so a parsed message writes the same fields back.
 */
package app.game.model;

import i.h.f.m_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;

/**
 * Message for the ground of one board cell: position (field 1, row * width + column), kind (field
 * 2, a CellKind) and count (field 3, the slime on it, 0 to 2), present when bit 1, 2 or 4 of
 * bitField is set. A cell a level lists no TileConfig for is a normal cell without slime.
 */
public final class TileConfig extends m_2<TileConfig, TileConfig.Builder> implements x {
  public static final TileConfig DEFAULT_INSTANCE;
  public static volatile y<TileConfig> PARSER;
  public int bitField;
  public int position;
  public int kind;
  public int count;

  public static final class Builder extends m_2.b<TileConfig, Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  public CellKind getKind() {
    return CellKind.forNumber(kind);
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 4: // new mutable instance
        return new TileConfig();
      case 3: // make immutable
        return null;
      case 5: // new builder
        return new Builder();
      case 1: { // visit
        m_2.j_2 v = (m_2.j_2) arg0;
        TileConfig other = (TileConfig) arg1;
        // For each field, v.c receives both presence bits and both values, and its result replaces
        // the field.
        int mine = bitField, theirs = other.bitField;
        position = v.c((mine & 1) != 0, position, (theirs & 1) != 0, other.position);
        kind = v.c((mine & 2) != 0, kind, (theirs & 2) != 0, other.kind);
        count = v.c((mine & 4) != 0, count, (theirs & 4) != 0, other.count);
        // The other message's presence bits are OR-ed in only for the visitor m_2.h_2.a; other
        // visitors leave bitField unchanged.
        if (v == m_2.h_2.a) {
          bitField |= theirs;
        }
        return this;
      }
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        try {
          // A tag is the field number shifted left three bits plus the wire type, so 8, 16 and 24
          // are fields 1, 2 and 3 as varints; the loop ends when y() gives 0.
          for (int tag = input.y(); tag != 0; tag = input.y()) {
            switch (tag) {
              case 8: bitField |= 1; position = input.readInt32(); break;
              case 16: bitField |= 2; kind = input.readEnum(); break;
              case 24: bitField |= 4; count = input.readInt32(); break;
              default:
                // Any other tag goes to B together with the input; a false result stops parsing
                // and returns DEFAULT_INSTANCE.
                if (!B(tag, input)) {
                  return DEFAULT_INSTANCE;
                }
            }
          }
        } catch (p_2 e) {
          // m() declares no checked exceptions, so parse errors are rethrown unchecked; a plain
          // IOException is first wrapped in a p_2.
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      // Case 2 has no return after its loop, so a finished parse falls into these cases and
      // returns DEFAULT_INSTANCE.
      case 0: // is initialized
      case 6: // get default instance
        return DEFAULT_INSTANCE;
      case 7: // get parser
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a parser; volatile makes the stored parser visible to threads that skip the
        // lock.
        if (PARSER == null) {
          synchronized (TileConfig.class) {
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
    // A field whose bit is set is written even when it is 0, so the cell at row 0, column 0 still
    // records position 0, and that stays distinct from an absent position.
    if ((bitField & 1) != 0) output.writeInt32(1, position);
    if ((bitField & 2) != 0) output.writeEnum(2, kind);
    if ((bitField & 4) != 0) output.writeInt32(3, count);
    b_3.d(output);
  }

  @Override
  public int f() {
    // A cached value other than -1 is returned at once; -1 means the size has not been computed
    // yet.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    if ((bitField & 1) != 0) size += i.h.f.h_2.computeInt32Size(1, position);
    if ((bitField & 2) != 0) size += i.h.f.h_2.computeEnumSize(2, kind);
    if ((bitField & 4) != 0) size += i.h.f.h_2.computeInt32Size(3, count);
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    // This must run before any Builder exists, because the Builder constructor and newBuilder both
    // start from DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new TileConfig();
    DEFAULT_INSTANCE.s();
  }
}
