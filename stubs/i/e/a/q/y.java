// Stand-in for the engine's Pool: hands out free objects before making new ones.
package i.e.a.q;

public abstract class y<T> {
    /** Objects that can be reset implement this; free resets them. */
    public interface Poolable {
        void reset();
    }

    public final int max;
    public final a<T> freeObjects;

    public y() {
        this(16, Integer.MAX_VALUE);
    }

    public y(int initialCapacity, int max) {
        this(initialCapacity, max, false);
    }

    public y(int initialCapacity, int max, boolean preFill) {
        this.max = max;
        // initialCapacity counts only for pre-filling here; libGDX Pool also sizes its free list
        // with it.
        freeObjects = new a<>();
        if (preFill) {
            for (int i = 0; i < initialCapacity; i++) freeObjects.a(c());
        }
    }

    /** Makes a new object. */
    public abstract T c();

    public T obtain() {
        return freeObjects.b == 0 ? c() : freeObjects.removeIndex(freeObjects.b - 1);
    }

    /** Frees an object: resets it and keeps it for a later obtain, up to max. */
    public void a(T object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (freeObjects.b < max) freeObjects.a(object);
        if (object instanceof Poolable) ((Poolable) object).reset();
    }
}
