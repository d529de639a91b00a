// Stand-in for the engine's Android application activity: the backends and the frame loop on the main Looper.
package app.core.scene;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.core.engine.Engine;
import i.e.a.g_2;

/** Runs the frames on the main Looper (there is no GL thread), so Robolectric's looper drives the game. */
public abstract class GdxAppActivity extends Activity implements i.e.a.a {
    public i.e.a.j.a.l_2 graphics;
    public i.e.a.j.a.m_2 input;
    public i.e.a.j.a.s audio;
    public i.e.a.j.a.i_2 files;
    public i.e.a.j.a.p_2 net;
    public i.e.a.b listener;
    public Handler handler;
    public i.e.a.j.a.e_2 logger;
    private int logLevel = 2;
    private final List<Runnable> runnables = new ArrayList<>();
    private final List<g_2> lifecycleListeners = new ArrayList<>();
    private final Handler frames = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean resumed, created;
    private long lastFrame;

    /** Hides the system bars while the game runs. */
    public void useImmersiveMode(boolean use) {
        if (use) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public i.e.a.j.a.m_2 createInput(i.e.a.j.a.d_2 config) {
        // Ignores config and builds a bare input object, where libGDX's AndroidApplication builds
        // its input from the config and the view.
        return new i.e.a.j.a.m_2();
    }

    public void addLifecycleListener(g_2 l) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(l);
        }
    }

    @Override
    public void o(g_2 l) {
        addLifecycleListener(l);
    }

    @Override
    public void p(g_2 l) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.remove(l);
        }
    }

    @Override
    public void m(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void d(String tag, String message) {
        if (logLevel >= 2) logger.log(tag, message);
    }

    @Override
    public void h(String tag, String message) {
        if (logLevel >= 1) logger.error(tag, message, null);
    }

    @Override
    public void i(String tag, String message, Throwable cause) {
        if (logLevel >= 1) logger.error(tag, message, cause);
    }

    @Override
    public void s(int level) {
        logLevel = level;
    }

    @Override
    public i.e.a.b getListener() {
        return listener;
    }

    /** Hook for subclasses: the game's listener has been created and sized (first frame). */
    public void onGameStarted() {
    }

    /** Hook for subclasses: onCreate has finished setting the activity up. */
    public void onSetupComplete() {
    }

    @Override
    protected void onPostCreate(android.os.Bundle state) {
        super.onPostCreate(state);
        onSetupComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (created) {
            for (g_2 l : lifecycle()) l.resume();
            listener.resume();
        }
        lastFrame = SystemClock.uptimeMillis();
        frames.removeCallbacks(frame);
        frames.post(frame);
    }

    @Override
    protected void onPause() {
        resumed = false;
        frames.removeCallbacks(frame);
        if (created) {
            for (g_2 l : lifecycle()) l.pause();
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            for (g_2 l : lifecycle()) l.a();
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    private List<g_2> lifecycle() {
        synchronized (lifecycleListeners) {
            return new ArrayList<>(lifecycleListeners);
        }
    }

    /**
     * One frame: create and size the listener on the first one (the view's size, or the display's
     * while the view is not laid out), then run the posted runnables, render, and post the next frame
     * 16 ms later while resumed.
     */
    private void frame() {
        if (!resumed) return;
        View view = graphics.a_4;
        int w = view.getWidth(), h = view.getHeight();
        if (w == 0 || h == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            w = metrics.widthPixels;
            h = metrics.heightPixels;
        }
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrame) / 1000f;
        lastFrame = now;
        boolean resized = w != graphics.width || h != graphics.c_3;
        graphics.width = w;
        graphics.c_3 = h;
        if (!created) {
            created = true;
            Engine.gl = new i.e.a.j.a.j_2();
            listener.create();
            listener.resize(w, h);
            onGameStarted();
        } else if (resized) {
            listener.resize(w, h);
        }
        List<Runnable> queued;
        synchronized (runnables) {
            queued = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable r : queued) r.run();
        listener.render();
        frames.postDelayed(frame, 16);
    }
}
