/*
 * Loading task started by GameScreenPresenter.onLoad that prepares the scene's rendering and
 * services in one pass. It sets the board factory and compiles a gray-scale shader. It registers
 * dialog drawables and builds the star toggle, the bonus-time style and the level star layout. It
 * then starts game services, posts the billing connection to the UI thread and creates the rating
 * controller last. A second run fails at the first check, because grayShader is already set.
 */
package app.game;

import android.app.Activity;

import app.billing.BillingManager;
import app.billing.ConnectionRunnable;
import app.billing.ConnectAction;
import app.billing.EmptyCallback;
import app.game.board.AssetPair;
import app.game.board.BonusTimeWidget;
import app.rating.AppRatingController;
import app.scene.BaseStage;
import app.render.ParticleActions;
import app.render.TextureLayout;
import games.social.GameServices;
import app.ui.levels.GameScene;
import app.ui.levels.StageGroup;
import app.ui.levels.ToggleIcon;
import i.e.a.l.r.n_2;
import util.Checks;

public final class ShaderInitializer implements Runnable {
	public final GameController game;

	public ShaderInitializer(GameController game) {
		this.game = game;
	}

	@Override
	public void run() {
        GameController game = this.game;
        GameScene scene = (GameScene) game.engine;
		// grayShader is assigned only after a successful compile below, so this check catches a
		// repeated run.
		Checks.check(scene.grayShader == null, "gray-scale-shader already initialized");

        scene.boardFactory = new StageGroup(scene, scene);

        i.e.a.n.d_2 easing = ParticleActions.easeInFast;
        // gray-scale shader
        i.e.a.l.t.p_2 shader = new i.e.a.l.t.p_2(
                "attribute vec4 a_position;\n"
                        + "attribute vec4 a_color;\n"
                        + "attribute vec2 a_texCoord0;\n"
                        + "uniform mat4 u_projTrans;\n"
                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_texCoords;\n"
                        + "\n"
                        + "void main()\n"
                        + "{\n"
                        + "   v_color = a_color;\n"
                        + "   v_color.a = v_color.a * (255.0/254.0);\n"
                        + "   v_texCoords = a_texCoord0;\n"
                        + "   gl_Position =  u_projTrans * a_position;\n"
                        + "}\n",
                "#ifdef GL_ES\n"
                        + "#define LOWP lowp\n"
                        + "precision mediump float;\n"
                        + "#else\n"
                        + "#define LOWP \n"
                        + "#endif\n"
                        + "varying LOWP vec4 v_color;\n"
                        + "varying vec2 v_texCoords;\n"
                        + "uniform sampler2D u_texture;\n"
                        + "void main()\n"
                        + "{\n"
                        + "vec4 texColor = texture2D(u_texture, v_texCoords);\n"
                        + "float gray = dot(texColor.rgb, vec3(0.4, 0.4, 0.4)); \n"
                        + "  gl_FragColor = vec4(vec3(gray),texColor.a);\n"
                        + "}");
		// ensure shader compiled successfully
		if (!shader.b) {
			// When flag b on the shader is false, the run stops here; grayShader stays null and
			// none of the setup below happens, although boardFactory is already set.
			throw new IllegalArgumentException("Error compiling shader: " + shader.v());
		}
		// The fragment stage maps each texel to gray as 0.4 times (r+g+b); mid-gray 0.5 becomes
		// 0.6, and white computes 1.2. The vertex stage scales vertex alpha by 255/254.
		scene.grayShader = shader;

		// drawables used in dialogs
		BaseStage stage = scene.stage;
		// Registers two named drawables of type g_2 in the stage resources: the dialog-bg drawable
		// and a color drawable.
		stage.resources.p("dialogBackground", stage.getDrawable("dialog-bg"), i.e.a.p.a.l.g_2.class);
		stage.resources.p("dialogImageBackground", stage.colorDrawable(i.e.a.l.a.k), i.e.a.p.a.l.g_2.class);

		// The label background is fetched only when the objectives flag is set; otherwise the
		// field is cleared to null.
		if (scene.objectives.specialLabelBackground) {
			scene.specialLabelBackground = scene.stage.getDrawable(null);
		} else {
			scene.specialLabelBackground = null;
		}

		i.e.a.l.a active = new i.e.a.l.a(-2797569);
		i.e.a.l.a dark = new i.e.a.l.a(-1903260161);
		n_2 star = scene.stage.getRegion("level-star");
        // Both toggle states use the same level-star region; only the two tint colors differ.
        scene.starToggle = new ToggleIcon(scene, star, star, active, dark);

		// bonus time widget
		i.e.a.l.a text = i.e.a.l.a.e;
		i.e.a.l.r.b font = scene.stage.defaultFont;
        // The text color and default font form the hud style, which the bonus-time values reuse
        // together with 1.5 and 1.8.
        AssetPair style = scene.hud = new AssetPair(text, font);
        scene.bonusTimeValues = new BonusTimeWidget.BonusTimeValues(style, 1.5F, 1.8F);

        n_2 on = game.stage.getRegion("level-star");
        n_2 off = game.stage.getRegion("level-star-empty");
        // The layout pairs the filled and empty level-star regions with the string particle.p.
        game.stageLayout = new TextureLayout(on, off, "particle.p");

        GameServices services = game.soundSettings;
		// Called only for its check, which fails if GameConfig.initialize has not completed.
		GameConfig.getInstance();
        services.onStart(false);

        // connect to billing on the UI thread
        BillingManager billing = game.billing;
        ConnectAction action = new ConnectAction(billing);
        EmptyCallback callback = EmptyCallback.INSTANCE;
        // The billing connection runs on the billing activity's UI thread with a ConnectAction and
        // the shared EmptyCallback.
        billing.activity.runOnUiThread(new ConnectionRunnable(billing, action, callback));

        Activity activity = game.activity;
        // The rating controller is created last, after the billing connection has been posted.
        game.ratingController = new AppRatingController(game, activity);
	}

}
