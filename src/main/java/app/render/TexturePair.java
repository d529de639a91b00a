/*
 * Holds two n_2 regions. buildStage wraps first in a new e_2 when flipSecond is true, and second
 * otherwise.
 */
package app.render;

import i.e.a.l.r.n_2;
import i.e.a.p.a.k.e_2;

public class TexturePair {

    public final n_2 first;
    public final n_2 second;

    public TexturePair(n_2 first, n_2 second) {
        this.first = first;
        this.second = second;
    }

    public e_2 buildStage(boolean flipSecond) {
        return new e_2(flipSecond ? first : second);
    }

}
