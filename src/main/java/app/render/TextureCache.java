package app.render;

import i.e.a.a;
import i.e.a.l.l_2;
import i.e.a.q.f_2;

import util.Consumer;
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
     * Only the lookup is locked. Two loads of one URL started before either finishes both
     * download, and the later one replaces the map entry.
     */
    public void load(final String url, final Consumer<l_2> callback) {
        l_2 texture;
        synchronized (this) {
            texture = textureMap.get(url);
        }
        if (texture != null) {
            callback.accept(texture);
        } else {
            new HttpClient().get(url, new Consumer<HttpClient.Response>() {
                @Override
                public void accept(HttpClient.Response response) {
                    a app = i.d.i.a.a_4;
                    // When a_4 is null the response is dropped and the callback never runs.
                    if (app != null) app.m(new ImageLoadTask(TextureCache.this, url, callback, response));
                }
            });
        }
    }
}
