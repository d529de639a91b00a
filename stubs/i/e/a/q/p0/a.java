// Stand-in for the engine's Viewport: the stage's world size and the screen it is shown on.
package i.e.a.q.p0;

public class a {
    /** World width and height. */
    public float b, c;
    public int screenWidth, screenHeight;

    public a(float worldWidth, float worldHeight) {
        b = worldWidth;
        c = worldHeight;
    }

    /** Called on resize with the screen size in pixels. */
    public void update(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** Screen x (pixels) to world x; the world stretches over the whole screen. */
    public float toWorldX(float screenX) {
        return screenWidth == 0 ? screenX : screenX * b / screenWidth;
    }

    /** Screen y (pixels, y down) to world y (y up). */
    public float toWorldY(float screenY) {
        return screenHeight == 0 ? c - screenY : (screenHeight - screenY) * c / screenHeight;
    }
}
