/*
 * ScreenPresenter passes its resize, render and dispose calls on to this.
 */
package app.scene;

/** What a ScreenPresenter shows: sized on resize, drawn each frame. */
public interface ScreenLayout {
	void resize(int width, int height);

	void render(float delta);

	void dispose();
}
