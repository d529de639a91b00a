/*
 * Level and its nested Intro read themselves from, and write themselves to, the protocol buffer
 * wire format. m parses, merges and hands out the shared default and parser, d writes the fields,
 * and f counts the bytes d writes and caches that count in c_3. The presence bits that m sets
 * while parsing are the same bits the has methods test and that d and f check before each optional
 * field. A field assigned directly without its bit is therefore never written. Repeated fields
 * have no bit and are written whenever they are non-empty.
 */
package app.core.game.proto;

import app.game.level.ObjectiveType;
import app.game.model.TileConfig;
import app.game.model.TileState;
import app.game.proto.StarThresholds;

import i.h.f.m_2;
import i.h.f.n_2;
import i.h.f.o_2;
import i.h.f.p_2;
import i.h.f.x;
import i.h.f.y;
import i.h.f.z;

/**
 * Message for one level. Fields: 1 number, 2 width, 3 height, 4 pieces, 5 tiles, 6 objective (an
 * ObjectiveType), 7 targetScore, 8 diamondGoal, 9 starsInfo, 10 moves, 11 featureIntro, 12
 * boosterIntro, 13 reward, 14 disabledPowers (LevelTag numbers, packed), 15 restricted, 16
 * colorWeights (packed), 17 fillFromTop, 18 tutorial, 19 revision, 20 points. Each single field is present
 * when its bit (1 << index among them, in field order) is set in bitField.
 */
public final class Level extends m_2<Level, Level.Builder> implements x {
  public static final Level DEFAULT_INSTANCE;
  public static volatile y<Level> PARSER;
  /**
   * Maps a stored disabledPowers number to its LevelTag through LevelTag.forNumber, which gives
   * null for any number outside 0 to 7.
   */
  public static final o_2.d_2.a<Integer, LevelTag> DISABLED_POWERS_CONVERTER = LevelTag::forNumber;
  /**
   * Worked example: a level read with only number and moves set has bitField 1 | 128 = 129.
   */
  public int bitField;
  public int number;
  public int width;
  public int height;
  /**
   * Each element comes from its own occurrence of field 4, and the list keeps the order read from
   * the stream, which is also the order d writes back.
   */
  public o_2.f_2<TileState> pieces = (o_2.f_2<TileState>) (o_2.f_2) z.c;
  public o_2.f_2<TileConfig> tiles = (o_2.f_2<TileConfig>) (o_2.f_2) z.c;
  public int objective;
  public int targetScore;
  public int diamondGoal;
  /**
   * Null until field 9 is read, which is why the getter substitutes the default instance.
   */
  public StarThresholds starsInfo;
  public int moves;
  public Intro featureIntro;
  public Intro boosterIntro;
  public Intro reward;
  /**
   * Holds raw LevelTag numbers, not LevelTag values, so a number no LevelTag has is kept exactly
   * as read.
   */
  public n_2 disabledPowers = n_2.d;
  public boolean restricted;
  /**
   * Filled from field 16 in either packed or unpacked form and kept in the order read.
   */
  public n_2 colorWeights = n_2.d;
  public boolean fillFromTop;
  /** Name of the string resource the level's tutorial shows. */
  public String tutorial = "";
  public int revision;
  /** The level's expected chance to be won, 0 to 1, that a played game records. */
  public float points;

  /**
   * Starts from DEFAULT_INSTANCE, the Level built by the static block.
   */
  public static final class Builder extends m_2.b<Level, Builder> implements x {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  /**
   * objective is stored as its raw number (read with readEnum), so every call converts it again
   * through ObjectiveType.forNumber.
   */
  public ObjectiveType getObjective() {
    return ObjectiveType.forNumber(objective);
  }

  /**
   * The has methods test the same bits m sets while parsing and d checks before writing; 16 is
   * targetScore's bit, field 7.
   */
  public boolean hasTargetScore() {
    return (bitField & 16) != 0;
  }

  public boolean hasDiamondGoal() {
    return (bitField & 32) != 0;
  }

  public boolean hasStarsInfo() {
    return (bitField & 64) != 0;
  }

  /**
   * Never returns null, but only hasStarsInfo can tell an empty message that was read apart from
   * one that was never present.
   */
  public StarThresholds getStarsInfo() {
    return starsInfo == null ? StarThresholds.DEFAULT_INSTANCE : starsInfo;
  }

  public boolean hasFeatureIntro() {
    return (bitField & 256) != 0;
  }

  public Intro getFeatureIntro() {
    return featureIntro == null ? Intro.DEFAULT_INSTANCE : featureIntro;
  }

  public boolean hasBoosterIntro() {
    return (bitField & 512) != 0;
  }

  public Intro getBoosterIntro() {
    return boosterIntro == null ? Intro.DEFAULT_INSTANCE : boosterIntro;
  }

  public boolean hasReward() {
    return (bitField & 1024) != 0;
  }

  public Intro getReward() {
    return reward == null ? Intro.DEFAULT_INSTANCE : reward;
  }

  public boolean isRestricted() {
    return restricted;
  }

  public boolean hasTutorial() {
    return (bitField & 8192) != 0;
  }

  @Override
  public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
    // The ordinal picks the operation, as the case comments say; any ordinal not listed falls to
    // the UnsupportedOperationException below.
    switch (method.ordinal()) {
      case 4: // new mutable instance
        return new Level();
      case 3: // make immutable
        ((i.h.f.c) pieces).a_4 = false;
        ((i.h.f.c) tiles).a_4 = false;
        // Clearing a_4 on all four lists is what the stream reader checks: a list whose a_4 is
        // false is replaced through m_2.x or m_2.v before anything is added to it.
        disabledPowers.a_4 = false;
        colorWeights.a_4 = false;
        return null;
      case 5: // new builder
        return new Builder();
      case 1: { // visit
        m_2.j_2 v = (m_2.j_2) arg0;
        Level other = (Level) arg1;
        // Both sets of presence bits are captured before any field is visited, so every test below
        // sees the bits as they were on entry.
        int mine = bitField, theirs = other.bitField;
        // Each optional scalar passes both values together with their presence bits and lets v
        // pick the result; lists go through v.k and messages through v.b, without bits.
        number = v.c((mine & 1) != 0, number, (theirs & 1) != 0, other.number);
        width = v.c((mine & 2) != 0, width, (theirs & 2) != 0, other.width);
        height = v.c((mine & 4) != 0, height, (theirs & 4) != 0, other.height);
        pieces = v.k(pieces, other.pieces);
        tiles = v.k(tiles, other.tiles);
        objective = v.c((mine & 8) != 0, objective, (theirs & 8) != 0, other.objective);
        targetScore = v.c((mine & 16) != 0, targetScore, (theirs & 16) != 0, other.targetScore);
        diamondGoal = v.c((mine & 32) != 0, diamondGoal, (theirs & 32) != 0, other.diamondGoal);
        starsInfo = v.b(starsInfo, other.starsInfo);
        moves = v.c((mine & 128) != 0, moves, (theirs & 128) != 0, other.moves);
        featureIntro = v.b(featureIntro, other.featureIntro);
        boosterIntro = v.b(boosterIntro, other.boosterIntro);
        reward = v.b(reward, other.reward);
        disabledPowers = v.k(disabledPowers, other.disabledPowers);
        restricted = v.c((mine & 2048) != 0, restricted, (theirs & 2048) != 0, other.restricted);
        colorWeights = v.k(colorWeights, other.colorWeights);
        fillFromTop = v.c((mine & 4096) != 0, fillFromTop, (theirs & 4096) != 0, other.fillFromTop);
        tutorial = v.c((mine & 8192) != 0, tutorial, (theirs & 8192) != 0, other.tutorial);
        revision = v.c((mine & 16384) != 0, revision, (theirs & 16384) != 0, other.revision);
        points = v.c((mine & 32768) != 0, points, (theirs & 32768) != 0, other.points);
        // Only for this one visitor are other's presence bits ORed in: mine 1 and theirs 4 give 5.
        if (v == m_2.h_2.a) {
          bitField |= theirs;
        }
        return this;
      }
      case 2: { // merge from stream, then falls through
        i.h.f.g_2 input = (i.h.f.g_2) arg0;
        i.h.f.j_2 registry = (i.h.f.j_2) arg1;
        try {
          // Reading stops when the returned tag is 0. Each tag is the field number times 8 plus
          // the wire type, so 34 is field 4 as a length-delimited message and 152 is field 19 as a
          // varint.
          for (int tag = input.y(); tag != 0; tag = input.y()) {
            switch (tag) {
              // Each scalar case sets its presence bit and then reads; a field seen twice keeps
              // the last value read.
              case 8: bitField |= 1; number = input.readInt32(); break;
              case 16: bitField |= 2; width = input.readInt32(); break;
              case 24: bitField |= 4; height = input.readInt32(); break;
              case 34:
                if (!((i.h.f.c) pieces).a_4) pieces = m_2.x(pieces);
                pieces.add(input.p(TileState.DEFAULT_INSTANCE.q(), registry));
                break;
              case 42:
                if (!((i.h.f.c) tiles).a_4) tiles = m_2.x(tiles);
                tiles.add(input.p(TileConfig.DEFAULT_INSTANCE.q(), registry));
                break;
              case 48: bitField |= 8; objective = input.readEnum(); break;
              case 56: bitField |= 16; targetScore = input.readInt32(); break;
              case 64: bitField |= 32; diamondGoal = input.readInt32(); break;
              // Each message field sets its bit and passes its current value as merge's earlier
              // argument; that value is null if the field was never read.
              case 74: bitField |= 64; starsInfo = merge(starsInfo, input.p(StarThresholds.DEFAULT_INSTANCE.q(), registry)); break;
              case 80: bitField |= 128; moves = input.readInt32(); break;
              case 90: bitField |= 256; featureIntro = merge(featureIntro, input.p(Intro.DEFAULT_INSTANCE.q(), registry)); break;
              case 98: bitField |= 512; boosterIntro = merge(boosterIntro, input.p(Intro.DEFAULT_INSTANCE.q(), registry)); break;
              case 106: bitField |= 1024; reward = merge(reward, input.p(Intro.DEFAULT_INSTANCE.q(), registry)); break;
              // Tag 112 is one unpacked value of field 14 and 114 is a packed run; both append,
              // and neither sets a bit, because lists have no presence bit.
              case 112: case 114: disabledPowers = readInts(input, tag == 114, disabledPowers); break;
              case 120: bitField |= 2048; restricted = input.readBool(); break;
              // Field 16 works the same way: tag 128 is an unpacked value and 130 a packed run.
              case 128: case 130: colorWeights = readInts(input, tag == 130, colorWeights); break;
              case 136: bitField |= 4096; fillFromTop = input.readBool(); break;
              case 146: bitField |= 8192; tutorial = input.readString(); break;
              case 152: bitField |= 16384; revision = input.readInt32(); break;
              // Tag 165 has wire type 5, a fixed four-byte value, unlike every other field here,
              // which is either a varint or length-delimited.
              case 165: bitField |= 32768; points = input.readFloat(); break;
              default:
                // Any tag not matched above goes to B; when B returns false, parsing stops with
                // this level filled only as far as it had got.
                if (!B(tag, input)) {
                  return DEFAULT_INSTANCE;
                }
            }
          }
        } catch (p_2 e) {
          // A p_2 is wrapped as it is; any other IOException is first turned into a new p_2
          // carrying its message, so callers always find a p_2 as the cause.
          throw new RuntimeException(e);
        } catch (java.io.IOException e) {
          throw new RuntimeException(new p_2(e.getMessage()));
        }
      }
      case 0: // is initialized
      case 6: // get default instance
        return DEFAULT_INSTANCE;
      case 7: // get parser
        // Double-checked creation on the volatile PARSER means only one m_2.c is stored, even when
        // several threads ask at once.
        if (PARSER == null) {
          synchronized (Level.class) {
            if (PARSER == null) {
              PARSER = new m_2.c<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  /** A message field read again is merged into the earlier value. */
  static <T extends m_2<T, ?>> T merge(T earlier, T value) {
    // With no earlier value the new one is kept as it is; otherwise the result of
    // earlier.b().o(value).j() replaces both.
    return earlier == null ? value : (T) earlier.b().o(value).j();
  }

  /** Appends one value, or (packed) a length-delimited run of values, to an int list. */
  static n_2 readInts(i.h.f.g_2 input, boolean packed, n_2 list) throws java.io.IOException {
    // A list whose a_4 is false is replaced through m_2.v before appending, so the caller must
    // store the returned list, as the cases for tags 112 to 130 do.
    if (!list.a_4) list = m_2.v(list);
    if (!packed) {
      list.e(list.c, input.readInt32());
      return list;
    }
    // pushLength limits reading to the run's length and returns the old limit, which popLimit must
    // restore or the fields after the run could not be read. Example: a run of length 3 holding 1,
    // 2 and 5 makes three appends, after which getBytesUntilLimit is 0.
    int old = input.pushLength();
    while (input.getBytesUntilLimit() > 0) {
      list.e(list.c, input.readInt32());
    }
    input.popLimit(old);
    return list;
  }

  /**
   * Sums the untagged varint size of the first list.c values: the values 1 and 300 give 1 + 2 = 3
   * bytes.
   */
  static int intsSize(n_2 list) {
    int size = 0;
    for (int n = 0; n < list.c; n++) size += i.h.f.h_2.computeInt32SizeNoTag(list.b[n]);
    return size;
  }

  static void writeInts(i.h.f.h_2 output, int field, n_2 list) throws java.io.IOException {
    // An empty list writes nothing at all, not even a tag, matching packedSize returning 0.
    if (list.c == 0) return;
    // The tag and length prefix come first, then the values with no tag of their own; the length
    // here must equal the intsSize that packedSize counted.
    output.writePackedTag(field, intsSize(list));
    for (int n = 0; n < list.c; n++) output.writeInt32NoTag(list.b[n]);
  }

  /**
   * Worked example: for the list 1 and 300 this is computePackedTagSize(field, 3) + 3.
   */
  static int packedSize(int field, n_2 list) {
    return list.c == 0 ? 0 : i.h.f.h_2.computePackedTagSize(field, intsSize(list)) + intsSize(list);
  }

  @Override
  public void d(i.h.f.h_2 output) throws java.io.IOException {
    // Fields go out in field-number order and only when their bit is set.
    if ((bitField & 1) != 0) output.writeInt32(1, number);
    if ((bitField & 2) != 0) output.writeInt32(2, width);
    if ((bitField & 4) != 0) output.writeInt32(3, height);
    // Repeated messages are written as one tagged entry each, with field 4 once per piece.
    for (int n = 0; n < pieces.size(); n++) output.F(4, pieces.get(n));
    for (int n = 0; n < tiles.size(); n++) output.F(5, tiles.get(n));
    if ((bitField & 8) != 0) output.writeEnum(6, objective);
    if ((bitField & 16) != 0) output.writeInt32(7, targetScore);
    if ((bitField & 32) != 0) output.writeInt32(8, diamondGoal);
    // Written through the getter, so a set bit with a null field writes the default instance.
    if ((bitField & 64) != 0) output.F(9, getStarsInfo());
    if ((bitField & 128) != 0) output.writeInt32(10, moves);
    if ((bitField & 256) != 0) output.F(11, getFeatureIntro());
    if ((bitField & 512) != 0) output.F(12, getBoosterIntro());
    if ((bitField & 1024) != 0) output.F(13, getReward());
    // Both int lists are always written packed, as tags 114 and 130, whichever form they were read
    // in.
    writeInts(output, 14, disabledPowers);
    if ((bitField & 2048) != 0) output.writeBool(15, restricted);
    writeInts(output, 16, colorWeights);
    if ((bitField & 4096) != 0) output.writeBool(17, fillFromTop);
    if ((bitField & 8192) != 0) output.writeString(18, tutorial);
    if ((bitField & 16384) != 0) output.writeInt32(19, revision);
    if ((bitField & 32768) != 0) output.writeFloat(20, points);
    // b_3 writes last, after field 20.
    b_3.d(output);
  }

  @Override
  public int f() {
    // -1 means the size has not been counted yet; any other value is returned without counting
    // again.
    int size = c_3;
    if (size != -1) return size;
    size = 0;
    // Each line here mirrors the matching line of d; a field added to one must be added to the
    // other, or the count and the written bytes disagree.
    if ((bitField & 1) != 0) size += i.h.f.h_2.computeInt32Size(1, number);
    if ((bitField & 2) != 0) size += i.h.f.h_2.computeInt32Size(2, width);
    if ((bitField & 4) != 0) size += i.h.f.h_2.computeInt32Size(3, height);
    for (int n = 0; n < pieces.size(); n++) size += i.h.f.h_2.l(4, pieces.get(n));
    for (int n = 0; n < tiles.size(); n++) size += i.h.f.h_2.l(5, tiles.get(n));
    if ((bitField & 8) != 0) size += i.h.f.h_2.computeEnumSize(6, objective);
    if ((bitField & 16) != 0) size += i.h.f.h_2.computeInt32Size(7, targetScore);
    if ((bitField & 32) != 0) size += i.h.f.h_2.computeInt32Size(8, diamondGoal);
    if ((bitField & 64) != 0) size += i.h.f.h_2.l(9, getStarsInfo());
    if ((bitField & 128) != 0) size += i.h.f.h_2.computeInt32Size(10, moves);
    if ((bitField & 256) != 0) size += i.h.f.h_2.l(11, getFeatureIntro());
    if ((bitField & 512) != 0) size += i.h.f.h_2.l(12, getBoosterIntro());
    if ((bitField & 1024) != 0) size += i.h.f.h_2.l(13, getReward());
    size += packedSize(14, disabledPowers);
    if ((bitField & 2048) != 0) size += i.h.f.h_2.computeBoolSize(15, restricted);
    size += packedSize(16, colorWeights);
    if ((bitField & 4096) != 0) size += i.h.f.h_2.computeBoolSize(17, fillFromTop);
    if ((bitField & 8192) != 0) size += i.h.f.h_2.computeStringSize(18, tutorial);
    if ((bitField & 16384) != 0) size += i.h.f.h_2.computeInt32Size(19, revision);
    if ((bitField & 32768) != 0) size += i.h.f.h_2.computeFloatSize(20, points);
    size += b_3.a();
    c_3 = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  static {
    // Built once when the class loads; every builder and the parser start from this instance.
    DEFAULT_INSTANCE = new Level();
    DEFAULT_INSTANCE.s();
  }

  /**
   * Message for what a level introduces or rewards: feature (field 1, a LevelFeature number), type
   * (field 2, a LevelTag) and unlocks (field 3), present when bit 1, 2 or 4 of bitField is set.
   */
  public static final class Intro extends m_2<Intro, Intro.Builder> implements x {
    /**
     * The Intro default that Level's getFeatureIntro, getBoosterIntro and getReward return when
     * their field is null.
     */
    public static final Intro DEFAULT_INSTANCE;
    public static volatile y<Intro> PARSER;
    public int bitField;
    public int feature;
    public int type;
    public boolean unlocks;

    public static final class Builder extends m_2.b<Intro, Builder> implements x {
      public Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    public boolean hasFeature() {
      return (bitField & 1) != 0;
    }

    public boolean hasType() {
      return (bitField & 2) != 0;
    }

    /**
     * Returns null when type holds a number outside LevelTag, that is 8 or more, or below 0.
     */
    public LevelTag getType() {
      return LevelTag.forNumber(type);
    }

    @Override
    public final Object m(m_2.i_2 method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
        case 4: // new mutable instance
          return new Intro();
        // Intro has no lists, so nothing needs to change here.
        case 3: // make immutable
          return null;
        case 5: // new builder
          return new Builder();
        case 1: { // visit
          m_2.j_2 v = (m_2.j_2) arg0;
          Intro other = (Intro) arg1;
          // Follows the same pattern as Level's visit: bits are captured first and ORed in only
          // for m_2.h_2.a.
          int mine = bitField, theirs = other.bitField;
          feature = v.c((mine & 1) != 0, feature, (theirs & 1) != 0, other.feature);
          type = v.c((mine & 2) != 0, type, (theirs & 2) != 0, other.type);
          unlocks = v.c((mine & 4) != 0, unlocks, (theirs & 4) != 0, other.unlocks);
          if (v == m_2.h_2.a) {
            bitField |= theirs;
          }
          return this;
        }
        case 2: { // merge from stream, then falls through
          i.h.f.g_2 input = (i.h.f.g_2) arg0;
          try {
            // Tag 8 is field 1 as a varint, 16 is field 2 and 24 is field 3; a field read twice
            // keeps its last value.
            for (int tag = input.y(); tag != 0; tag = input.y()) {
              switch (tag) {
                case 8: bitField |= 1; feature = input.readInt32(); break;
                // type is kept raw even when LevelTag has no value for that number, in which case
                // getType gives null.
                case 16: bitField |= 2; type = input.readEnum(); break;
                case 24: bitField |= 4; unlocks = input.readBool(); break;
                default:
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
        case 0: // is initialized
        case 6: // get default instance
          return DEFAULT_INSTANCE;
        case 7: // get parser
          if (PARSER == null) {
            synchronized (Intro.class) {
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
      // Each field is written in field order only when its bit is set, and f counts exactly these
      // three plus b_3.a().
      if ((bitField & 1) != 0) output.writeInt32(1, feature);
      if ((bitField & 2) != 0) output.writeEnum(2, type);
      if ((bitField & 4) != 0) output.writeBool(3, unlocks);
      b_3.d(output);
    }

    @Override
    public int f() {
      int size = c_3;
      if (size != -1) return size;
      size = 0;
      if ((bitField & 1) != 0) size += i.h.f.h_2.computeInt32Size(1, feature);
      if ((bitField & 2) != 0) size += i.h.f.h_2.computeEnumSize(2, type);
      if ((bitField & 4) != 0) size += i.h.f.h_2.computeBoolSize(3, unlocks);
      size += b_3.a();
      c_3 = size;
      return size;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.b();
    }

    static {
      DEFAULT_INSTANCE = new Intro();
      DEFAULT_INSTANCE.s();
    }
  }
}
