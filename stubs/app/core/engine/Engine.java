// Stand-in for the engine's static holder (the running application and its services) merged with the
// scene action factories, which the game reaches under one name.
package app.core.engine;

import i.e.a.n.d_2;
import i.e.a.p.a.a;
import i.e.a.p.a.j.AlphaAction;
import i.e.a.p.a.j.MoveByAction;
import i.e.a.p.a.j.RemoveActorAction;
import i.e.a.p.a.j.ScaleToAction;
import i.e.a.p.a.j.SizeByAction;
import i.e.a.p.a.j.c;
import i.e.a.p.a.j.g_2;
import i.e.a.p.a.j.h_2;
import i.e.a.p.a.j.k_2;
import i.e.a.p.a.j.l_2;
import i.e.a.p.a.j.n_2;
import i.e.a.p.a.j.q_2;
import i.e.a.p.a.j.s;
import i.e.a.q.y;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class Engine {
    public static i.e.a.a app;
    public static i.e.a.j.a.l_2 graphics;
    public static i.e.a.j.a.i_2 files;
    public static i.e.a.j.a.s audio;
    public static i.e.a.j.a.m_2 input;
    public static i.e.a.j.a.j_2 gl;

    private static final Map<Class<?>, y<?>> pools = new HashMap<>();

    private Engine() {
    }

    /** An action of the type from its pool; it returns there when taken off its actor. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized <T extends a> T action(Class<T> type) {
        y<T> pool = (y<T>) pools.computeIfAbsent(type, t -> new y<T>(4, 100) {
            @Override
            public T c() {
                try {
                    Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new i.e.a.q.i_2("Unable to create action: " + type.getName(), e);
                }
            }
        });
        T action = pool.obtain();
        action.pool = (y) pool;
        return action;
    }

    public static q_2 sequence(a... actions) {
        q_2 sequence = action(q_2.class);
        for (a action : actions) sequence.d.a(action);
        return sequence;
    }

    public static h_2 parallel(a... actions) {
        h_2 parallel = action(h_2.class);
        for (a action : actions) parallel.d.a(action);
        return parallel;
    }

    public static c delay(float duration) {
        return delay(duration, null);
    }

    public static c delay(float duration, a delayed) {
        c delay = action(c.class);
        delay.duration = duration;
        delay.d = delayed;
        return delay;
    }

    public static k_2 forever(a repeated) {
        k_2 repeat = action(k_2.class);
        repeat.e = k_2.FOREVER;
        repeat.d = repeated;
        return repeat;
    }

    public static n_2 run(Runnable runnable) {
        n_2 run = action(n_2.class);
        run.runnable = runnable;
        return run;
    }

    public static RemoveActorAction removeActor() {
        return action(RemoveActorAction.class);
    }

    public static RemoveActorAction removeActor(i.e.a.p.a.b actor) {
        RemoveActorAction remove = action(RemoveActorAction.class);
        remove.target = actor;
        return remove;
    }

    private static <T extends s> T timed(Class<T> type, float duration, d_2 interpolation) {
        T action = action(type);
        action.d = duration;
        action.interpolation = interpolation;
        return action;
    }

    public static g_2 moveTo(float x, float y) {
        return moveTo(x, y, 0, null);
    }

    public static g_2 moveTo(float x, float y, float duration) {
        return moveTo(x, y, duration, null);
    }

    public static g_2 moveTo(float x, float y, float duration, d_2 interpolation) {
        g_2 move = timed(g_2.class, duration, interpolation);
        move.k = x;
        move.l = y;
        return move;
    }

    public static MoveByAction moveBy(float x, float y, float duration) {
        return moveBy(x, y, duration, null);
    }

    public static MoveByAction moveBy(float x, float y, float duration, d_2 interpolation) {
        MoveByAction move = timed(MoveByAction.class, duration, interpolation);
        move.amountX = x;
        move.amountY = y;
        return move;
    }

    public static ScaleToAction scaleTo(float x, float y) {
        return scaleTo(x, y, 0, null);
    }

    public static ScaleToAction scaleTo(float x, float y, float duration) {
        return scaleTo(x, y, duration, null);
    }

    public static ScaleToAction scaleTo(float x, float y, float duration, d_2 interpolation) {
        ScaleToAction scale = timed(ScaleToAction.class, duration, interpolation);
        scale.x = x;
        scale.y = y;
        return scale;
    }

    public static ScaleToAction scaleBy(float x, float y, float duration) {
        return scaleBy(x, y, duration, null);
    }

    public static ScaleToAction scaleBy(float x, float y, float duration, d_2 interpolation) {
        // Returns a ScaleToAction flagged relative, where libGDX's Actions.scaleBy returns a
        // ScaleByAction holding amountX and amountY.
        ScaleToAction scale = scaleTo(x, y, duration, interpolation);
        scale.relative = true;
        return scale;
    }

    public static SizeByAction sizeBy(float width, float height, float duration, d_2 interpolation) {
        SizeByAction size = timed(SizeByAction.class, duration, interpolation);
        size.amountWidth = width;
        size.amountHeight = height;
        return size;
    }

    public static l_2 rotateBy(float degrees, float duration) {
        return rotateBy(degrees, duration, null);
    }

    public static l_2 rotateBy(float degrees, float duration, d_2 interpolation) {
        l_2 rotate = timed(l_2.class, duration, interpolation);
        rotate.amount = degrees;
        return rotate;
    }

    public static AlphaAction alpha(float alpha) {
        return alpha(alpha, 0, null);
    }

    public static AlphaAction alpha(float alpha, float duration, d_2 interpolation) {
        AlphaAction fade = timed(AlphaAction.class, duration, interpolation);
        fade.end = alpha;
        return fade;
    }

    public static AlphaAction fadeIn(float duration) {
        return alpha(1, duration, null);
    }

    public static AlphaAction fadeOut(float duration) {
        return alpha(0, duration, null);
    }
}
