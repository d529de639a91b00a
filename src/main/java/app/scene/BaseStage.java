/*
 * Central state for the game's screens: assets, named resources, fonts and button styles, a dialog
 * stack and sound playback. The Android subclass's startLoading calls loadAssets, which stores the
 * callback and passes the atlas and every image, sound and .p file to assetManager. finishLoading
 * then registers textures and atlas regions in resources, builds the fonts and the three label
 * styles from them, and runs the callback. The region lookups, fonts and styles depend on that
 * order: they stay null or fail until finishLoading has run. showDialog pushes onto dialogStack
 * and dismissDialog pops it, and many later methods are alternate names for earlier ones.
 */
package app.scene;

import app.core.engine.Engine;
import app.core.scene.BaseApp;
import android.content.res.AssetManager;

import app.game.board.LevelData;
import app.render.RegionCache;
import app.scene.render.EffectSet;
import app.scene.view.ViewState;

import util.Checks;

import i.e.a.p.a.k.u;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base for game screens set up.
 */
public abstract class BaseStage {
	/**
	 * This class never assigns stage, but showToast, showScreen, focus, showDialog and
	 * dismissDialog all read it, so it must be set before any of them runs.
	 */
	public i.e.a.p.a.h_2 stage;
	/**
	 * Nothing here assigns currentScreen; dismissDialog falls back to it once the dialog stack is
	 * empty.
	 */
	public volatile i.e.a.p.a.b currentScreen;
	/**
	 * One static list shared by every instance; navigationHistory below refers to this same list
	 * object, so both names see the same entries.
	 */
	public static final LinkedList<String> pendingFiles = new LinkedList<String>();
	/**
	 * Several reads and writes of assetManager are wrapped in synchronized blocks on this object.
	 */
	public final i.e.a.h.d_2 assetManager;
	/**
	 * Both names hold the constructor argument.
	 */
	public final BaseApp platform, services;

	public boolean active;
	/** Set by LevelLoadTask once every level is loaded and checked. */
	public volatile boolean loaded;
	public i.e.a.l.r.n_2 skin;
	public i.e.a.l.r.b
			defaultStyle, labelStyle, buttonStyle;
	public ViewState viewState;
	public i.e.a.h.f.p.a fileResolver;

	/**
	 * finishLoading loads fontName at each of these sizes; with the defaults the medium font is
	 * read from "Chewy_40.fnt".
	 */
	public int smallFontSize = 25;
	public int mediumFontSize = 40;
	public int largeFontSize = 80;

	public BaseStage(BaseApp platform) {
		this.platform = services = platform;
		fileResolver = new i.e.a.h.f.p.a();
		assetManager = new i.e.a.h.d_2(fileResolver);
		// The same filter goes into both fields of tintBatch, which loadAssets passes with every
		// .png and .jpg file.
		i.e.a.l.l_2.a filter = i.e.a.l.l_2.a.Linear;
		tintBatch.c = filter;
		tintBatch.d = filter;
		i.e.a.l.a white = i.e.a.l.a.e;
		// These named colours are read back later: fontColor by makeButtonStyle and finishLoading,
		// fontColorButton by createDialogButtonStyle, defaultButtonTint by defaultButtonStyle.
		resources.j("fontColor", white);
		resources.j("fontColorButton", new i.e.a.l.a(-557204225));
		resources.j("defaultButtonTint", white);
		// A single RegionCache goes into all four final fields, so each of the four names refers
		// to the same object.
		particleData = particleEffects = particleAtlas = soundController = new RegionCache(assetManager);
	}

	/**
	 * getActor can throw through handleLoadError when no resource has this name.
	 */
	public u.a getDialogButtonStyle(String style) {
		i.e.a.p.a.l.g_2 actor = getActor(style);
		return createDialogButtonStyle(actor);
	}

	public transient boolean firstFrame = true;

	/**
	 * Passes the drawable named by buttonStyleName, together with the defaultButtonTint colour, to
	 * resources.x and builds the style from what comes back.
	 */
	public u.a defaultButtonStyle() {
		i.e.a.l.a tint = resources.q("defaultButtonTint", i.e.a.l.a.class);
		return createDialogButtonStyle(resources.x(resources.r(buttonStyleName), tint));
	}

	/**
	 * Makes two variants of the same drawable through resources.x, one with colour (0.45, 0.45,
	 * 0.45, 1) stored in b and one with (1, 1, 1, 0.45) stored in h, and keeps the unchanged
	 * drawable in a.
	 */
	public u.a createDialogButtonStyle(i.e.a.p.a.l.g_2 actor) {
		i.e.a.p.a.l.g_2 down = resources.x(actor, new i.e.a.l.a(0.45f, 0.45f, 0.45f, 1));
		i.e.a.p.a.l.g_2 up = resources.x(actor, new i.e.a.l.a(1, 1, 1, .45f));
		u.a style = new u.a();
		style.a = actor;
		style.h = up;
		style.b = down;
		style.p = resources.q("fontColorButton", i.e.a.l.a.class);
		style.o = labelStyle;
		// q is a new colour object built from p, so setting its d field on the next line leaves p
		// unchanged.
		style.q = new i.e.a.l.a(style.p);
		style.q.d = .45f;
		return style;
	}

	public String fontName = "Chewy";
	public String buttonStyleName = "btn-blue";
	public String defaultButtonTintName = "btn-blue";

	/**
	 * Needs a region registered under fontName, so it only works after finishLoading has
	 * registered the atlas. For example, ("Chewy", 25) reads the internal file "Chewy_25.fnt"
	 * through the Android AssetManager held by Engine.files.
	 */
	public i.e.a.l.r.b loadFont(String fontName, int size) {
		i.e.a.q.a<i.e.a.l.r.n_2> regions = new i.e.a.q.a<i.e.a.l.r.n_2>(new i.e.a.l.r.n_2[]{getRegion(fontName)});
		// Internal asset file named after the font and its size
		AssetManager assets = ((i.e.a.j.a.i_2) Engine.files).c_3;
		i.e.a.j.a.h_2 fontFile = new i.e.a.j.a.h_2(assets, fontName + "_" + size + ".fnt", i.e.a.c.a.Internal);
		return new i.e.a.l.r.b(new i.e.a.l.r.b.a(fontFile, false), regions, false);
	}

	public abstract void startLoading(Runnable action);

	public abstract String getString(int resId);

	public abstract String getFormattedString(int resId, Object... formatArgs);

	public abstract i.e.a.p.a.b getCurrentScreen();

	public abstract boolean isPackRequired();

	/**
	 * Gives resources a concrete class to store and look up the indexed region lists that
	 * finishLoading builds; getRegions asks for this class.
	 */
	public static class RegionArray extends i.e.a.q.a<i.e.a.l.r.n_2> {
		public RegionArray(i.e.a.q.a<i.e.a.l.r.m_2.b> regions) {
			super(regions);
		}
	}

	/**
	 * The registry that every name lookup reads and that the constructor, registerRegions and
	 * finishLoading fill.
	 */
	public final i.e.a.p.a.k.p_2 resources = new i.e.a.p.a.k.p_2();
	public String[] atlasNames;
	public i.e.a.p.a.k.h_2.a buttonStyleUp;
	public i.e.a.p.a.k.h_2.a buttonStyleDown;
	public i.e.a.p.a.k.h_2.a buttonStyleChecked;

	/**
	 * Non-matching names are skipped. For example, "bg.png" is passed with tintBatch, "click.ogg"
	 * with no parameters, and "fire.p" with params; "readme.txt" is ignored. The atlas is queued
	 * first.
	 */
	public void loadAssets(List<String> assetsDir, Runnable onEnd) {
		pendingRunnable = onEnd;

		synchronized (assetManager) {
			assetManager.z("packed/pack.atlas", i.e.a.l.r.m_2.class, null);
		}
		i.e.a.h.f.h_2.a params = new i.e.a.h.f.h_2.a();

		// Every .p file is passed this atlas path in its parameters.
		params.a = "packed/pack.atlas";
		for (String file : assetsDir) {
			if (file.endsWith(".png") || file.endsWith(".jpg")) {
				assetManager.z(file, i.e.a.l.l_2.class, tintBatch);
			} else if (file.endsWith(".ogg") || file.endsWith(".mp3")) {
				synchronized (assetManager) {
					assetManager.z(file, i.e.a.i.b.class, null);
				}
			} else if (file.endsWith(".p")) {
				assetManager.z(file, i.e.a.l.r.f_2.class, params);
			}
		}
	}

	public Runnable pendingRunnable;
	public final i.e.a.h.f.o_2.b tintBatch = new i.e.a.h.f.o_2.b();

	/**
	 * The top dialog is the last element; the subclass's getCurrentScreen reads it, and overlays
	 * names this same list.
	 */
	public List<Dialog> dialogStack = new LinkedList<Dialog>();

	/**
	 * The name list is copied under the lock first, and each type is read under the lock again;
	 * only assets of type l_2 are registered, each under its own asset name.
	 */
	public final void registerRegions(i.e.a.h.d_2 assetManager) {
		i.e.a.q.a<String> assetNames;
		synchronized (assetManager) {
			assetNames = assetManager.b.e().c();
		}
		for (String assetName : assetNames) {
			final Class type;
			synchronized (assetManager) {
				type = assetManager.b.c(assetName);
			}
			if (type.equals(i.e.a.l.l_2.class)) {
				resources.j(assetName, new i.e.a.l.r.n_2(assetManager.s(assetName, i.e.a.l.l_2.class)));
			}
		}
	}

	/** Shows a short message (toast). */
	public void showToast(final String text) {
		stage.d.d0(new ToastActor(this, text));
		((i.e.a.j.a.l_2) Engine.graphics).c();
	}

	/**
	 * showDialog calls this before pushing the dialog, so getCurrentScreen still returns the
	 * previous top here rather than the new dialog.
	 */
	public final void showScreen(i.e.a.p.a.b screen) {
		if (getCurrentScreen() != null) {
			stage.d.f0(getCurrentScreen(), screen);
		} else {
			stage.d.d0(screen);
		}
	}

	public abstract void onScreenChanged(i.e.a.p.a.b screen);

	/**
	 * The three lookups below share one pattern: a lookup failure goes through handleLoadError,
	 * which always throws.
	 */
	public i.e.a.l.r.n_2 getRegion(String name) {
		try {
			return resources.u(name);
		} catch (i.e.a.q.i_2 e) {
			throw handleLoadError(e);
		}
	}

	public i.e.a.q.a<i.e.a.l.r.n_2> getRegions(String name) {
		try {
			return resources.q(name, RegionArray.class);
		} catch (i.e.a.q.i_2 e) {
			throw handleLoadError(e);
		}
	}

	public i.e.a.p.a.l.g_2 getActor(String name) {
		try {
			return resources.r(name);
		} catch (i.e.a.q.i_2 e) {
			throw handleLoadError(e);
		}
	}

	/**
	 * When isPackRequired is true the failure is wrapped with a longer message; otherwise the
	 * original exception is rethrown. Callers write "throw handleLoadError(e)" so that each catch
	 * block ends in a throw statement, as Java requires in a method that returns a value.
	 */
	public final RuntimeException handleLoadError(i.e.a.q.i_2 e) {
		if (isPackRequired()) {
			throw new RuntimeException(e.getMessage() + " (probably you need to run ./pack_images.sh or AreaRenderingImageCreator java process)", e);
		}
		throw e;
	}

	/**
	 * A region of type m_2.b with a non-null r always throws. One with p set, or with l differing
	 * from n, or m differing from o, gets the l_2 wrapper; every other region gets m_2.
	 */
	public final i.e.a.p.a.l.g_2 wrapRegion(i.e.a.l.r.n_2 region) {
		if (region instanceof i.e.a.l.r.m_2.b) {
			i.e.a.l.r.m_2.b patch = (i.e.a.l.r.m_2.b) region;
			if (patch.r != null) {
				throw new IllegalStateException("Not yet implemented for 9-patches");
			}
			if ((patch.p)
					|| (patch.l != patch.n)
					|| (patch.m != patch.o)) {
				return new i.e.a.p.a.l.l_2(new i.e.a.l.r.m_2.c(patch));
			}
		}
		return new i.e.a.p.a.l.m_2(region);
	}

	/**
	 * Both calls are given 32 on a button using the default style.
	 */
	public u createIconButton(String imageName) {
		u button = new u(imageName, defaultButtonStyle());
		button.H0(32);
		button.I0(32);
		return button;
	}

	/**
	 * buttonStyleChecked is built from the large font in finishLoading, and is null until then.
	 */
	public i.e.a.p.a.k.h_2 createButton(String label) {
		i.e.a.p.a.k.h_2 button = new i.e.a.p.a.k.h_2(label, buttonStyleChecked);
		button.g0(1, 1);
		return button;
	}

	/**
	 * buttonStyleDown is built from the medium font in finishLoading.
	 */
	public i.e.a.p.a.k.h_2 createTextButton(String text) {
		return createStyledButton(text, buttonStyleDown);
	}

	public i.e.a.p.a.k.h_2 createStyledButton(String text, i.e.a.p.a.k.h_2.a style) {
		i.e.a.p.a.k.h_2 button = new i.e.a.p.a.k.h_2(text, style);
		button.g0(1, 1);
		return button;
	}

	/**
	 * skin is the 1×1 region that finishLoading creates, so this needs loading to have finished.
	 */
	public i.e.a.p.a.l.g_2 createBackground(i.e.a.l.a color) {
		i.e.a.l.r.k_2 sprite = new i.e.a.l.r.k_2(skin);
		sprite.r(color);
		return new i.e.a.p.a.l.l_2(sprite);
	}

	public final i.e.a.p.a.k.h_2.a getButtonStyle(i.e.a.l.r.b font) {
		return makeButtonStyle(font, null);
	}

	/**
	 * The style is built from the font and the colour registered as fontColor.
	 */
	public i.e.a.p.a.k.h_2.a makeButtonStyle(i.e.a.l.r.b font, i.e.a.l.a fontColor) {
		return new i.e.a.p.a.k.h_2.a(font, resources.q("fontColor", i.e.a.l.a.class));
	}

	/**
	 * Does nothing when soundName is null; owner must be set before e() runs.
	 */
	public static class SoundPlayAction extends i.e.a.p.a.j.n_2 {
		public String soundName;
		public BaseStage owner;
		public float volume = 1;

		@Override
		public void e() {
			if (soundName != null) {
				owner.playSound(soundName, volume);
			}
		}
	}

	public static class SoundEvent {
		public final String name;
		public final float volume;

		public SoundEvent(String name, float volume) {
			this.name = name;
			this.volume = volume;
		}
	}

	public Dialog.Animation dialogAnimation = new Dialog.Animation();

	/**
	 * A dialog whose a_4 is null is reported and left alone, and a second dismiss of the same
	 * dialog returns early. Example: with stack [A, B], dismissing B leaves [A], and A is passed
	 * to onScreenChanged and stage.v.
	 */
	public void dismissDialog(final Dialog dialog) {
		if (dialog.a_4 == null) {
			Checks.reportError("attempt to dismiss dialogActor without stage: " + dialog.getClass());
			return;
		}
		if (dialog.dismissed) {
			return;
		}
		((i.e.a.j.a.l_2) Engine.graphics).c();
		i.e.a.p.a.b currentDialogOrScreen = currentScreen;
		Checks.check(currentDialogOrScreen != null, "Current screen is null when dismissing %s", dialog);
		i.e.a.q.p0.a viewport = stage.a_4;
		dialog.onHidden(viewport.b, viewport.c);
		dialog.dismissed = true;
		if (!dialogStack.remove(dialog)) {
			Checks.reportError("dismissed dialog was not in the stack");
		}
		if (dialogStack.isEmpty()) {
			currentDialogOrScreen = currentScreen;
		} else {
			// The iterator's own remove is used so that entries can be dropped during the loop
			// without a ConcurrentModificationException.
			for (Iterator<Dialog> iterator = dialogStack.iterator(); iterator.hasNext(); ) {
				Dialog d = iterator.next();
				if (d.a_4 == null) {
					Checks.reportError("removed dialog found in stack");
					iterator.remove();
				} else if (d.dismissed) {
					Checks.reportError("dismissed dialog found in stack");
					iterator.remove();
				}
			}
			// If pruning emptied the stack, the null result is reported below and no screen is
			// switched to.
			if (!dialogStack.isEmpty()) {
				currentDialogOrScreen = dialogStack.get(dialogStack.size() - 1);
			} else {
				currentDialogOrScreen = null;
			}
		}
		if (currentDialogOrScreen == null) {
			Checks.reportError("currentDialogOrScreen is null");
		}
		if (currentDialogOrScreen != null) {
			onScreenChanged(currentDialogOrScreen);
			stage.v(currentDialogOrScreen);
		}
	}

	public u.a getDialogButtonStyleForDrawable(i.e.a.p.a.l.g_2 drawable) {
		return createDialogButtonStyle(drawable);
	}

	/**
	 * Bounds cover the whole viewport. The action runs a 0.4 second moveTo to (0, 0) alongside a
	 * 0.1 second fadeIn.
	 */
	public void showDialog(Dialog dialog) {
		i.e.a.q.p0.a viewport = stage.a_4;
		dialog.O(0, 0, viewport.b, viewport.c);
		dialog.P(1, 1, 1, 0);

		dialog.n(Engine.parallel(
				Engine.moveTo(0, 0, .4f, i.e.a.n.d_2.h),
				Engine.fadeIn(.1f))
		);

		showScreen(dialog);
		// Pushed only after showScreen, so that showScreen placed the dialog relative to the
		// previous top.
		dialogStack.add(dialog);
		onScreenChanged(dialog);
		stage.v(dialog);
		((i.e.a.j.a.l_2) Engine.graphics).c();
	}

	public boolean soundEnabled = true;

	public void playSoundEvent(SoundEvent sound) {
		playSound(sound.name, sound.volume);
	}

	/**
	 * Keyed by sound name; this class never removes entries.
	 */
	public Map<String, Long> lastPlayTimes = new HashMap<String, Long>();

	/**
	 * A sound is throttled per name. Played at t=1000, a call at t=1030 is skipped, while one at
	 * t=1050 plays, because 50 is not less than 50. The time is stored only when the sound plays,
	 * so skipped calls don't extend the window. The sound must have been loaded through
	 * loadAssets.
	 */
	public void playSound(String soundName, float volume) {
		if (soundEnabled) {
			Long lastTime = lastPlayTimes.get(soundName);
			// skip a sound that was started less than 50 ms ago
			if (lastTime != null) {
				if (System.currentTimeMillis() - lastTime < 50) {
					return;
				}
			}
			assetManager.s(soundName, i.e.a.i.b.class).e(volume);
			lastPlayTimes.put(soundName, System.currentTimeMillis());
		}
	}

	/** The recent screen changes (GameController.navigate keeps the last five). */
	public static final LinkedList<String> navigationHistory = pendingFiles;
	/** The engine Stage and the dialog stack under the names GameController reads. */
	public i.e.a.p.a.h_2 gdxStage;
	public final List<Dialog> overlays = dialogStack;
	/** The particle effects, one cache for every ParticleSystem (read under all these names). */
	public final RegionCache particleData, particleEffects, particleAtlas, soundController;
	public final EffectSet effects = new EffectSet();
	public Dialog.Style dialogStyle = new Dialog.Style();
	/** The look the UiFactory sets: the level data, and the drawables of buttonStyle(). */
	public LevelData theme;
	public String buttonUpDrawable = "btn-blue", buttonDownDrawable = "btn-blue";
	/** The medium, medium and large fonts (set once loading ends). */
	public i.e.a.l.r.b font, defaultFont, largeFont;
	/** The look of the overlay that covers the level map while a level unlocks. */
	public final app.ui.widget.OverlayStyle overlayStyle = new app.ui.widget.OverlayStyle();
	/** The plain region (skin) under the names its readers use. */
	public i.e.a.l.r.n_2 backgroundRegion, region;

	/**
	 * Ends the loading that loadAssets queued, once: loads the files, registers the textures and the
	 * atlas regions (regions with an index also as a RegionArray under their name), loads the fonts
	 * and their label styles, then runs the loading task.
	 */
	public void finishLoading() {
		// Taking the callback and clearing it before any loading means a second call, or a call
		// before loadAssets, returns at once.
		Runnable task = pendingRunnable;
		if (task == null) {
			return;
		}
		pendingRunnable = null;
		synchronized (assetManager) {
			assetManager.update();
		}
		registerRegions(assetManager);
		Map<String, i.e.a.q.a<i.e.a.l.r.m_2.b>> indexed = new HashMap<String, i.e.a.q.a<i.e.a.l.r.m_2.b>>();
		// A region with index 0 lands in both places: as a single region under its name and as the
		// first entry of its indexed list. Negative indexes are stored only singly, and positive
		// ones only in lists.
		for (i.e.a.l.r.m_2.b region : assetManager.s("packed/pack.atlas", i.e.a.l.r.m_2.class).regions) {
			if (region.index <= 0) {
				resources.j(region.name, region);
			}
			if (region.index >= 0) {
				if (!indexed.containsKey(region.name)) {
					indexed.put(region.name, new i.e.a.q.a<i.e.a.l.r.m_2.b>());
				}
				// The insert position is the region's index, capped at the list's b value, so
				// regions can arrive in any order.
				indexed.get(region.name).insert(Math.min(region.index, indexed.get(region.name).b), region);
			}
		}
		for (Map.Entry<String, i.e.a.q.a<i.e.a.l.r.m_2.b>> entry : indexed.entrySet()) {
			resources.j(entry.getKey(), new RegionArray(entry.getValue()));
		}
		// skin, backgroundRegion and region all hold the same 1×1 region.
		skin = backgroundRegion = region = new i.e.a.l.r.n_2(new i.e.a.l.l_2(1, 1));
		// Medium goes to defaultStyle, font and defaultFont; small goes to labelStyle; large goes
		// to buttonStyle and largeFont. The label styles built next use the small, medium and
		// large fonts respectively.
		defaultStyle = font = defaultFont = loadFont(fontName, mediumFontSize);
		labelStyle = loadFont(fontName, smallFontSize);
		buttonStyle = largeFont = loadFont(fontName, largeFontSize);
		i.e.a.l.a color = resources.q("fontColor", i.e.a.l.a.class);
		buttonStyleUp = new i.e.a.p.a.k.h_2.a(labelStyle, color);
		buttonStyleDown = new i.e.a.p.a.k.h_2.a(defaultStyle, color);
		buttonStyleChecked = new i.e.a.p.a.k.h_2.a(buttonStyle, color);
		// Runs last, so the callback sees every region, font and style set.
		task.run();
	}

	/** Adds a new screen at the back, behind the HUD and the old screen's actors, which navigate removes. */
	public void focus(i.e.a.p.a.b screen) {
		stage.d.e0(0, screen);
	}

	/** A button style whose up and down look are buttonUpDrawable and buttonDownDrawable. */
	public i.e.a.p.a.k.a.c buttonStyle() {
		// Either lookup throws through handleLoadError if the name is unknown.
		i.e.a.p.a.k.a.c style = new i.e.a.p.a.k.a.c();
		style.a = getActor(buttonUpDrawable);
		style.b = getActor(buttonDownDrawable);
		return style;
	}

	/** A drawable of one colour. */
	public i.e.a.p.a.l.g_2 colorDrawable(i.e.a.l.a color) {
		return createBackground(color);
	}

	/**
	 * This method and most of those below only forward to a method above, so a change in behaviour
	 * belongs in the target method.
	 */
	public void addOverlay(Dialog dialog) {
		showDialog(dialog);
	}

	public void show(Dialog dialog) {
		showDialog(dialog);
	}

	public void hideDialog(Dialog dialog) {
		dismissDialog(dialog);
	}

	public i.e.a.p.a.l.g_2 getDrawable(String name) {
		return getActor(name);
	}

	public i.e.a.p.a.l.g_2 drawable(String name) {
		return getActor(name);
	}

	public i.e.a.p.a.l.g_2 getBackground(String name) {
		return getActor(name);
	}

	public i.e.a.p.a.k.h_2 label(String text, i.e.a.l.r.b font) {
		return createLabel(text, font);
	}

	public i.e.a.l.r.n_2 getSprite(String name) {
		return getRegion(name);
	}

	public i.e.a.q.a<i.e.a.l.r.n_2> regions(String name) {
		return getRegions(name);
	}

	public i.e.a.q.a<i.e.a.l.r.n_2> findRegions(String name) {
		return getRegions(name);
	}

	public String getText(int resId) {
		return getString(resId);
	}

	public String format(int resId, Object... args) {
		return getFormattedString(resId, args);
	}

	public String formatString(int resId, Object... args) {
		return getFormattedString(resId, args);
	}

	public void play(SoundEvent sound) {
		playSoundEvent(sound);
	}

	/** A title label (large). */
	public i.e.a.p.a.k.h_2 createTitleLabel(String text) {
		// Goes through createButton, so the label uses buttonStyleChecked and its large font.
		return createButton(text);
	}

	public i.e.a.p.a.k.h_2 titleLabel(String text) {
		return createButton(text);
	}

	public i.e.a.p.a.k.h_2 createButtonText(String text) {
		return createButton(text);
	}

	/** A text label (medium). */
	public i.e.a.p.a.k.h_2 createLabel(String text) {
		// Goes through createTextButton, so the label uses buttonStyleDown and its medium font.
		return createTextButton(text);
	}

	public i.e.a.p.a.k.h_2 createTextLabel(String text) {
		return createTextButton(text);
	}

	public i.e.a.p.a.k.h_2 createText(String text) {
		return createTextButton(text);
	}

	/**
	 * Builds a fresh style from the given font on each call through getButtonStyle(font).
	 */
	public i.e.a.p.a.k.h_2 createLabel(String text, i.e.a.l.r.b font) {
		return new i.e.a.p.a.k.h_2(text, getButtonStyle(font));
	}

	public i.e.a.p.a.k.h_2 createLabel(String text, i.e.a.p.a.k.h_2.a style) {
		return new i.e.a.p.a.k.h_2(text, style);
	}

	public i.e.a.p.a.k.h_2.a createLabelStyle(i.e.a.l.r.b font, i.e.a.l.a fontColor) {
		return makeButtonStyle(font, fontColor);
	}

	/**
	 * Unlike getButtonStyle(font), this overload returns the u.a style from defaultButtonStyle.
	 */
	public u.a getButtonStyle() {
		return defaultButtonStyle();
	}

	public u.a createButtonStyle(i.e.a.p.a.l.g_2 drawable) {
		return createDialogButtonStyle(drawable);
	}
}
