// Stand-in for the engine's ShaderProgram: keeps its sources; it "compiles" when both are non-empty.
package i.e.a.l.t;

public class p_2 {
    public final String vertexShader, fragmentShader;
    /** Whether the program compiled. */
    public final boolean b;

    public p_2(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        // Null sources only make this false here, whereas the engine's ShaderProgram throws on a
        // null source.
        b = vertexShader != null && !vertexShader.isEmpty() && fragmentShader != null && !fragmentShader.isEmpty();
    }

    /** The compile log. */
    public String v() {
        return b ? "" : "empty shader source";
    }
}
