// Stand-in for the engine's GdxRuntimeException.
package i.e.a.q;

public class i_2 extends RuntimeException {
    public i_2(String message) {
        super(message);
    }

    public i_2(Throwable cause) {
        super(cause);
    }

    public i_2(String message, Throwable cause) {
        super(message, cause);
    }
}
