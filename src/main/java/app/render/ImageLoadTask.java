/*
 * Turns the bytes of an HTTP response into a linear-filtered l_2 texture, stores it in the
 * TextureCache under its url and passes it to the callback. TextureCache.load posts one of these
 * through Engine.app.m once a download returns. If the response or its body is null, run does
 * nothing and the callback is never called.
 */
package app.render;

import i.e.a.l.i_2;
import i.e.a.l.l_2;
import i.e.a.l.t.o_2;

import util.Callback;
import util.HttpClient;

public class ImageLoadTask implements Runnable {
    private final TextureCache cache;
    private final String url;
    private final Callback<l_2> callback;
    private final HttpClient.Response result;

    public ImageLoadTask(TextureCache cache, String url, Callback<l_2> callback, HttpClient.Response result) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            byte[] body = result.body;
            if (body != null) {
                i_2 pix = new i_2(body, 0, body.length);
                l_2 texture = new l_2(new o_2(pix, null, false, false, true));
                texture.p(l_2.a.Linear, l_2.a.Linear);
                // Locks on the cache object itself, the same monitor that TextureCache.load and
                // a() use, so this put can't interleave with a lookup or a clear.
                synchronized (cache) {
                    cache.textureMap.put(url, texture);
                }
                callback.accept(texture);
            }
        }
    }
}
