// Stand-in for protobuf-lite's GeneratedMessageLite, named i.h.f.m_2 here, with its Builder, parser and visitors.
package i.h.f;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

/**
 * Base of the generated messages. A message's m(method, arg0, arg1) does the per-type work (new
 * instance, builder, visit, merge from stream, parser); this class joins it into parsing, copying
 * and merging. b_3 keeps the unknown fields, c_3 the computed size (-1 until computed).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class m_2<M extends m_2<M, B>, B extends m_2.b<M, B>> extends a {
  // Messages here keep Object's identity-based equals and hashCode, while GeneratedMessageLite
  // compares them field by field.
  public u b_3 = u.c;
  public int c_3 = -1;

  /** The methods a message's m() answers, by ordinal. */
  public enum i_2 {
    IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
    GET_DEFAULT_INSTANCE, GET_PARSER
  }

  /** Merges or compares two messages field by field (the VISIT case of m()). */
  public interface j_2 {
    int c(boolean minePresent, int mine, boolean otherPresent, int other);

    long c(boolean minePresent, long mine, boolean otherPresent, long other);

    boolean c(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

    float c(boolean minePresent, float mine, boolean otherPresent, float other);

    double c(boolean minePresent, double mine, boolean otherPresent, double other);

    /** For string and bytes fields. */
    <T> T c(boolean minePresent, T mine, boolean otherPresent, T other);

    /** For nested message fields; null stands for an absent message. */
    <T extends m_2> T b(T mine, T other);

    /** For repeated fields of every kind. */
    <L extends o_2.f_2> L k(L mine, L other);

    u a(u mine, u other);
  }

  /** Merges the other message into this one: set fields replace, lists and unknown fields append. */
  public static final class h_2 implements j_2 {
    public static final h_2 a = new h_2();

    @Override
    public int c(boolean minePresent, int mine, boolean otherPresent, int other) {
      return otherPresent ? other : mine;
    }

    @Override
    public long c(boolean minePresent, long mine, boolean otherPresent, long other) {
      return otherPresent ? other : mine;
    }

    @Override
    public boolean c(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
      return otherPresent ? other : mine;
    }

    @Override
    public float c(boolean minePresent, float mine, boolean otherPresent, float other) {
      return otherPresent ? other : mine;
    }

    @Override
    public double c(boolean minePresent, double mine, boolean otherPresent, double other) {
      return otherPresent ? other : mine;
    }

    @Override
    public <T> T c(boolean minePresent, T mine, boolean otherPresent, T other) {
      return otherPresent ? other : mine;
    }

    @Override
    public <T extends m_2> T b(T mine, T other) {
      if (mine != null && other != null) {
        return (T) mine.b().o(other).j();
      }
      return mine != null ? mine : other;
    }

    @Override
    public <L extends o_2.f_2> L k(L mine, L other) {
      int size = mine.size();
      if (size > 0 && other.size() > 0) {
        if (!((i.h.f.c) mine).a_4) {
          mine = (L) mine.a(size + other.size());
        }
        mine.addAll(other);
      }
      return size > 0 ? mine : other;
    }

    @Override
    public u a(u mine, u other) {
      return mine.e(other);
    }
  }

  /** Builds one message: m() copies a built instance before a change, build() freezes it. */
  public static class b<M extends m_2<M, B>, B extends b<M, B>> implements x {
    public final M a;
    /** The message being built. */
    public M b_3;
    /** True once b_3 was handed out by build(); the next change works on a copy. */
    public boolean c;

    protected b(M defaultInstance) {
      this.a = defaultInstance;
      this.b_3 = (M) defaultInstance.m(i_2.NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Copy on write: call before changing b_3. */
    public final void m() {
      if (c) {
        M copy = (M) b_3.m(i_2.NEW_MUTABLE_INSTANCE, null, null);
        copy.t(h_2.a, b_3);
        b_3 = copy;
        c = false;
      }
    }

    /** Freezes and returns the message (buildPartial). */
    public M j() {
      if (!c) {
        b_3.s();
        c = true;
      }
      return b_3;
    }

    public final M build() {
      // Returns the message without the isInitialized check with which GeneratedMessageLite's
      // build() throws UninitializedMessageException.
      return j();
    }

    /** Merges other into the message being built (mergeFrom). */
    public final B o(M other) {
      m();
      b_3.t(h_2.a, other);
      return (B) this;
    }
  }

  /** Parses a message type by filling new instances of its default instance. */
  public static class c<M extends m_2<M, ?>> implements y<M> {
    public final M a;

    public c(M defaultInstance) {
      this.a = defaultInstance;
    }

    @Override
    public M a(g_2 input, i.h.f.j_2 extensionRegistry) throws p_2 {
      return A(a, input, extensionRegistry);
    }

    @Override
    public M b(InputStream input) throws p_2 {
      // This and c() skip the isInitialized check that protobuf's parseFrom makes on the parsed
      // message.
      return z(a, CodedInputStream.newInstance(input));
    }

    @Override
    public M c(byte[] data) throws p_2 {
      return z(a, CodedInputStream.newInstance(data));
    }
  }

  /** Does the per-type work named by method. */
  public abstract Object m(i_2 method, Object arg0, Object arg1);

  /** A builder holding a copy of this message (toBuilder). */
  public final B b() {
    B builder = (B) m(i_2.NEW_BUILDER, null, null);
    return builder.o((M) this);
  }

  /** This type's parser. */
  public final y<M> q() {
    return (y<M>) m(i_2.GET_PARSER, null, null);
  }

  /** Makes the repeated fields read-only; done when a message is built or parsed. */
  public final void s() {
    m(i_2.MAKE_IMMUTABLE, null, null);
  }

  /** Visits every field with other's, unknown fields included. */
  public final void t(j_2 visitor, M other) {
    m(i_2.VISIT, visitor, other);
    b_3 = visitor.a(b_3, other.b_3);
  }

  /** Keeps a field this message does not know; false at an end-group tag, which ends the message. */
  protected boolean B(int tag, g_2 input) throws java.io.IOException {
    com.google.protobuf.ByteString.Output buffer = com.google.protobuf.ByteString.newOutput();
    com.google.protobuf.CodedOutputStream output = com.google.protobuf.CodedOutputStream.newInstance(buffer);
    boolean more = input.a.skipField(tag, output);
    output.flush();
    b_3 = b_3.e(new u(buffer.toByteString()));
    return more;
  }

  /** A mutable copy of a repeated field's list, made before its first change. */
  public static <E> o_2.f_2<E> x(o_2.f_2<E> list) {
    int size = list.size();
    return list.a(size == 0 ? 10 : size * 2);
  }

  /** A mutable copy of a repeated int field's list. */
  public static n_2 v(n_2 list) {
    int size = list.size();
    return list.a(size == 0 ? 10 : size * 2);
  }

  /** Reads a whole stream as one message of defaultInstance's type (parseFrom). */
  public static <T extends m_2<T, ?>> T y(T defaultInstance, InputStream input) throws p_2 {
    // No isInitialized check follows the parse, unlike GeneratedMessageLite's parseFrom.
    return z(defaultInstance, CodedInputStream.newInstance(input));
  }

  static <T extends m_2<T, ?>> T z(T defaultInstance, CodedInputStream input) throws p_2 {
    // Passes null, while GeneratedMessageLite's parseFrom passes the empty extension registry.
    T message = A(defaultInstance, new g_2(input), null);
    try {
      input.checkLastTagWas(0);
    } catch (InvalidProtocolBufferException e) {
      throw new p_2(e.getMessage());
    }
    return message;
  }

  /** Reads fields until the end of input or limit; the message's m() wraps p_2 in RuntimeException. */
  static <T extends m_2<T, ?>> T A(T defaultInstance, g_2 input, i.h.f.j_2 extensionRegistry) throws p_2 {
    T message = (T) defaultInstance.m(i_2.NEW_MUTABLE_INSTANCE, null, null);
    try {
      message.m(i_2.MERGE_FROM_STREAM, input, extensionRegistry);
    } catch (RuntimeException e) {
      if (e.getCause() instanceof p_2) {
        throw (p_2) e.getCause();
      }
      throw e;
    }
    message.s();
    return message;
  }
}
