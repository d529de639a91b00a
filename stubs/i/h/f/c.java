// Stand-in for protobuf-lite's AbstractProtobufList, named i.h.f.c here.
package i.h.f;

import java.util.AbstractList;

/** A repeated field's list: mutable until its message is built, then read-only. */
public abstract class c<E> extends AbstractList<E> implements o_2.f_2<E> {
  /** False once the owning message is made immutable; callers copy the list before adding. */
  public boolean a_4 = true;

  /** Throws when the list is read-only. */
  public final void g() {
    if (!a_4) {
      throw new UnsupportedOperationException();
    }
  }
}
