// Stand-in for protobuf-lite's Internal, named i.h.f.o_2 here, with its nested list and enum types.
package i.h.f;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** Holds the types shared by generated messages. */
public final class o_2 {
  private o_2() {
  }

  /** An enum value with a wire number (EnumLite). */
  public interface a {
    /** The value's number on the wire. */
    int b();
  }

  /** The list type of repeated fields (ProtobufList). */
  public interface f_2<E> extends List<E>, RandomAccess {
    /** A mutable copy with room for capacity elements (mutableCopyWithCapacity). */
    f_2<E> a(int capacity);
  }

  /** A read-only view of a list, each element converted on access (ListAdapter). */
  public static class d_2<F, T> extends AbstractList<T> {
    /** Converts one element (ListAdapter.Converter). */
    public interface a<F, T> {
      T a(F from);
    }

    public final List<F> a;
    public final a<F, T> b;

    public d_2(List<F> fromList, a<F, T> converter) {
      this.a = fromList;
      this.b = converter;
    }

    @Override
    public T get(int index) {
      return b.a(a.get(index));
    }

    @Override
    public int size() {
      return a.size();
    }
  }
}
