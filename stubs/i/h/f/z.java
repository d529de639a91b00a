// Stand-in for protobuf-lite's ProtobufArrayList, named i.h.f.z here.
package i.h.f;

import java.util.ArrayList;

/** The list of a repeated message, string or bytes field. */
public final class z<E> extends c<E> {
  /** The shared empty read-only list that every repeated field starts with. */
  public static final z<Object> c = new z<>(new ArrayList<>(0));

  static {
    c.a_4 = false;
  }

  public final ArrayList<E> b;

  public z(ArrayList<E> list) {
    this.b = list;
  }

  @Override
  public z<E> a(int capacity) {
    // A capacity below the size is raised here, while protobuf's ProtobufArrayList throws
    // IllegalArgumentException.
    ArrayList<E> copy = new ArrayList<>(Math.max(capacity, b.size()));
    copy.addAll(b);
    return new z<>(copy);
  }

  @Override
  public E get(int index) {
    return b.get(index);
  }

  @Override
  public int size() {
    return b.size();
  }

  @Override
  public void add(int index, E element) {
    g();
    b.add(index, element);
    modCount++;
  }
}
