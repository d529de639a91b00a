// Stand-in for protobuf-lite's IntArrayList, named i.h.f.n_2 here.
package i.h.f;

import java.util.Arrays;

/** The list of a repeated int32 or enum field, kept unboxed: b holds the values, c the size. */
public final class n_2 extends c<Integer> {
  /** The shared empty read-only list that every repeated int field starts with. */
  public static final n_2 d = new n_2(new int[0], 0);

  static {
    d.a_4 = false;
  }

  public int[] b;
  public int c;

  public n_2(int[] values, int size) {
    this.b = values;
    this.c = size;
  }

  @Override
  public n_2 a(int capacity) {
    // A capacity below the size is raised to the size here, while protobuf's IntArrayList throws
    // IllegalArgumentException.
    return new n_2(Arrays.copyOf(b, Math.max(capacity, c)), c);
  }

  @Override
  public Integer get(int index) {
    f(index);
    return b[index];
  }

  @Override
  public int size() {
    return c;
  }

  @Override
  public Integer set(int index, Integer value) {
    g();
    f(index);
    int old = b[index];
    b[index] = value;
    return old;
  }

  /**
   * Removal is not overridden, so remove throws UnsupportedOperationException, unlike protobuf's
   * IntArrayList.
   */
  @Override
  public void add(int index, Integer value) {
    e(index, value);
  }

  /** Inserts value at index, growing the array when full. */
  public void e(int index, int value) {
    g();
    if (index < 0 || index > c) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
    }
    if (c == b.length) {
      b = Arrays.copyOf(b, c * 3 / 2 + 1);
    }
    System.arraycopy(b, index, b, index + 1, c - index);
    b[index] = value;
    c++;
    modCount++;
  }

  /** Throws unless index is within the list. */
  public void f(int index) {
    if (index < 0 || index >= c) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
    }
  }
}
