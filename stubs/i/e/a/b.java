// Stand-in for the engine's ApplicationListener: the game object that the frame loop drives.
package i.e.a;

public interface b {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
