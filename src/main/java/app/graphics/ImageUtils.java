/*
 * Two unrelated static helpers. One merges two lists by key, letting right-hand items combine with
 * left-hand items of equal key, and returns the result sorted by key. The other renders a task
 * offscreen, reads back its RGBA pixels and writes them to a file, releasing the GL and buffer
 * resources afterwards.
 */
package app.graphics;

import android.opengl.GLES20;

import app.core.engine.Engine;
import app.graphics.functions.KeyComparator;
import app.graphics.functions.KeyFunction;
import app.graphics.functions.Merger;
import app.render.OffscreenRenderer;

import i.e.a.l.i_2;
import i.e.a.p.a.b;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageUtils {
	public static <T, K extends Comparable<K>> List<T> merge(List<T> left, List<T> right, Merger<T> merger, KeyFunction<T, K> id) {
		Map<K, T> map = new HashMap<>();
		for (T a : left) {
			map.put(id.apply(a), a);
		}
		for (T a : right) {
			K key = id.apply(a);
			T a2 = map.get(key);
			// On a key clash the merger receives the left item first, so left {1:a} and right
			// {1:b} yields merger.merge(a, b); duplicate keys inside left keep only the last one.
			if (a2 != null) a = merger.merge(a2, a);
			map.put(key, a);
		}
		ArrayList<T> result = new ArrayList<>(map.values());
		Collections.sort(result, new KeyComparator<>(id));
		return result;
	}

	public static void takeScreenshot(i.e.a.k.a file, b task, int width, int height) {
		OffscreenRenderer or = new OffscreenRenderer(width, height, i_2.a.RGBA8888);
		or.render(task);
		or.frameBuffer.p();
		// One-byte pack alignment makes glReadPixels store the rows back to back in the buffer.
		GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
		i_2 pixmap = new i_2(width, height, i_2.a.RGBA8888);
		ByteBuffer pixels = pixmap.s();
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
		i.e.a.l.k_2 writer = new i.e.a.l.k_2((int) (pixmap.a_4.b * pixmap.a_4.c * 1.5F));
		try {
			writer.j(file, pixmap);
		} catch (IOException e) {
			Engine.app.i("fb", "screenshot failed", e);
		} finally {
			writer.b.end();
			pixmap.a();
			or.frameBuffer.t();
			or.a();
		}
	}
}
