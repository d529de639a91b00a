// Stand-in for the engine's Matrix4: a 4x4 column-major matrix.
package i.e.a.n;

public class j_2 {
    public final float[] val = new float[16];

    public j_2() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    /** Copies the given matrix. */
    public j_2 d(j_2 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }

    /** An orthographic projection of the rectangle x, y, width, height, depth 0..1. */
    public j_2 f(float x, float y, float width, float height) {
        java.util.Arrays.fill(val, 0);
        val[0] = 2 / width;
        val[5] = 2 / height;
        val[10] = -2;
        val[12] = -(2 * x + width) / width;
        val[13] = -(2 * y + height) / height;
        val[14] = -1;
        val[15] = 1;
        return this;
    }
}
