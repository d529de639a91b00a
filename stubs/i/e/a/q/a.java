// Stand-in for the engine's Array: an ordered, growable list that the scene graph and the game iterate.
package i.e.a.q;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class a<T> implements Iterable<T> {
    public Object[] items;
    /** The size. */
    public int b;

    public a() {
        items = new Object[16];
    }

    public a(T[] array) {
        items = Arrays.copyOf(array, Math.max(array.length, 1), Object[].class);
        b = array.length;
    }

    public a(a<? extends T> array) {
        items = Arrays.copyOf(array.items, Math.max(array.b, 1));
        b = array.b;
    }

    /** Adds to the end. */
    public void a(T value) {
        if (b == items.length) items = Arrays.copyOf(items, b * 2);
        items[b++] = value;
    }

    public void insert(int index, T value) {
        if (index > b) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + b);
        a(value);
        System.arraycopy(items, index, items, index + 1, b - 1 - index);
        items[index] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return (T) items[index];
    }

    /** The first item. */
    public T h() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return get(0);
    }

    /** Index of value, compared by identity or equals; -1 when absent. */
    public int indexOf(Object value, boolean identity) {
        for (int i = 0; i < b; i++) {
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public T removeIndex(int index) {
        T value = get(index);
        System.arraycopy(items, index + 1, items, index, --b - index);
        items[b] = null;
        return value;
    }

    /** Removes the first occurrence of value; returns whether it was found. */
    public boolean q(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) return false;
        removeIndex(index);
        return true;
    }

    public void clear() {
        Arrays.fill(items, 0, b, null);
        b = 0;
    }

    /** A copy of the items, for iterating while the array changes. */
    public Object[] snapshot() {
        return Arrays.copyOf(items, b);
    }

    /**
     * Makes a new iterator on each call, so nested loops work; libGDX Array reuses cached
     * iterators, throws when they are nested, and its iterator supports remove, which this one
     * does not.
     */
    @Override
    public b<T> iterator() {
        return new b<>(this);
    }

    /** The array's iterator. */
    public static class b<T> implements Iterator<T> {
        public final a<T> array;
        public int index;

        public b(a<T> array) {
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.b;
        }

        @Override
        public T next() {
            if (index >= array.b) throw new NoSuchElementException(String.valueOf(index));
            return array.get(index++);
        }
    }
}
