/*
 * The constructor sizes the viewport from the display metrics, and resize recomputes its height
 * from the new window. The width stays 768 units and the height keeps the window's ratio: a 1080
 * by 1920 window gives 768 * 1920 / 1080 = 1365.33 units. dispose clears the input processor.
 */
package app.scene;

import app.core.engine.Engine;

/**
 * Shows a BaseStage: creates its engine Stage over a viewport WIDTH units wide (the height follows
 * the screen's shape) and makes it the input target; each frame acts and draws it.
 */
public class StageScreenLayout implements ScreenLayout {
	public static final float WIDTH = 768;
	public final BaseStage stage;

	public StageScreenLayout(BaseStage stage) {
		this.stage = stage;
		android.util.DisplayMetrics display = android.content.res.Resources.getSystem().getDisplayMetrics();
		stage.stage = stage.gdxStage = new i.e.a.p.a.h_2(new i.e.a.q.p0.a(WIDTH, WIDTH * display.heightPixels / display.widthPixels));
		Engine.input.setInputProcessor(stage.stage);
	}

	@Override
	public void resize(int width, int height) {
		i.e.a.p.a.h_2 gdxStage = stage.stage;
		// The height is set before update so the viewport uses the new world size; d is then
		// resized to that same size.
		gdxStage.a_4.c = WIDTH * height / width;
		gdxStage.a_4.update(width, height);
		gdxStage.d.W(WIDTH, gdxStage.a_4.c);
	}

	@Override
	public void render(float delta) {
		stage.stage.act(delta);
		stage.stage.draw();
	}

	@Override
	public void dispose() {
		Engine.input.setInputProcessor(null);
	}
}
