/*
 * Keeps downloaded textures by url and fetches missing ones over HTTP. load returns a cached
 * texture to the callback at once. Otherwise the response is wrapped in an ImageLoadTask posted
 * through Engine.app.m, which builds the texture, stores it and calls back. Every access to the
 * map locks on this object.
 */
package app.render;

import app.core.engine.Engine;
import i.e.a.a;
import i.e.a.l.l_2;
import i.e.a.q.f_2;

import util.Callback;
import util.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class TextureCache implements f_2 {
    final Map<String, l_2> textureMap = new HashMap<>();

    @Override
    public synchronized void a() {
        textureMap.clear();
    }

    /**
     * Two loads of one url before the first finishes both download, and the later put replaces the
     * earlier entry.
     */
    public void load(final String url, final Callback<l_2> callback) {
        l_2 texture;
        synchronized (this) {
            texture = textureMap.get(url);
        }
        if (texture != null) {
            callback.accept(texture);
        } else {
            new HttpClient().get(url, new Callback<HttpClient.Response>() {
                @Override
                public void accept(HttpClient.Response response) {
                    a app = Engine.app;
                    // If Engine.app is null the response is dropped and the callback never runs.
                    if (app != null) app.m(new ImageLoadTask(TextureCache.this, url, callback, response));
                }
            });
        }
    }
}
