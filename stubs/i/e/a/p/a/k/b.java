// Stand-in for the engine's Cell: one table cell's actor, size, padding, expand, fill and alignment.
// Unset values (null) take the table's and the row's defaults.
package i.e.a.p.a.k;

import i.e.a.p.a.b.Align;

public class b<T extends i.e.a.p.a.b> {
    public static final Float L = 1f;
    public static final Integer N = 1, O = Align.top, Q = Align.right;

    public T actor;
    /** Minimum width. */
    public z a_4;
    /**
     * No maximum sizes here; the engine's cell also keeps and applies maxWidth and maxHeight.
     */
    public z minHeight, prefWidth, prefHeight;
    /** Padding bottom, left, right and top. */
    public z k, l, m, n;
    /** Fill x and y, 0..1. */
    public Float o, p;
    /** Alignment within the cell. */
    public Integer q;
    /** Expand x and y. */
    public Integer r, s;
    public Integer colspan;
    public boolean endRow;
    int column, row;

    /** Align. */
    public b<T> a(int align) {
        q = align;
        return this;
    }

    /** Colspan. */
    public b<T> b(int colspan) {
        this.colspan = colspan;
        return this;
    }

    /** Expand in both directions. */
    public b<T> d() {
        r = s = 1;
        return this;
    }

    /** Fill in both directions. */
    public b<T> e() {
        o = p = 1f;
        return this;
    }

    /** Height. */
    public b<T> f(float height) {
        minHeight = prefHeight = z.g_2.b(height);
        return this;
    }

    /** Align left. */
    public b<T> g() {
        q = q == null ? Align.left : (q | Align.left) & ~Align.right;
        return this;
    }

    /** Minimum width. */
    public b<T> h(float width) {
        a_4 = z.g_2.b(width);
        return this;
    }

    /** Padding on all sides. */
    public b<T> j(float pad) {
        k = l = m = n = z.g_2.b(pad);
        return this;
    }

    public b<T> k(float padBottom) {
        k = z.g_2.b(padBottom);
        return this;
    }

    public b<T> l(float padLeft) {
        l = z.g_2.b(padLeft);
        return this;
    }

    public b<T> m(float padRight) {
        m = z.g_2.b(padRight);
        return this;
    }

    public b<T> n(float padTop) {
        n = z.g_2.b(padTop);
        return this;
    }

    /** Width and height. */
    public b<T> p(float size) {
        q(size);
        return f(size);
    }

    /** Width. */
    public b<T> q(float width) {
        a_4 = prefWidth = z.g_2.b(width);
        return this;
    }

    /** Takes the values that are set in defaults. */
    void set(b<?> defaults) {
        // Copies only set values, like the engine's merge; the engine's set copies nulls too.
        if (defaults.a_4 != null) a_4 = defaults.a_4;
        if (defaults.minHeight != null) minHeight = defaults.minHeight;
        if (defaults.prefWidth != null) prefWidth = defaults.prefWidth;
        if (defaults.prefHeight != null) prefHeight = defaults.prefHeight;
        if (defaults.k != null) k = defaults.k;
        if (defaults.l != null) l = defaults.l;
        if (defaults.m != null) m = defaults.m;
        if (defaults.n != null) n = defaults.n;
        if (defaults.o != null) o = defaults.o;
        if (defaults.p != null) p = defaults.p;
        if (defaults.q != null) q = defaults.q;
        if (defaults.r != null) r = defaults.r;
        if (defaults.s != null) s = defaults.s;
        if (defaults.colspan != null) colspan = defaults.colspan;
    }

    float value(z value) {
        return value == null ? 0 : value.get(actor);
    }

    int span() {
        return colspan == null ? 1 : colspan;
    }

    /** Preferred width and height of the actor, within the cell's set sizes, plus padding. */
    float width() {
        float width = prefWidth != null ? value(prefWidth) : actor == null ? 0 : b0.prefWidth(actor);
        return Math.max(width, value(a_4)) + value(l) + value(m);
    }

    float height() {
        float height = prefHeight != null ? value(prefHeight) : actor == null ? 0 : b0.prefHeight(actor);
        return Math.max(height, value(minHeight)) + value(k) + value(n);
    }
}
