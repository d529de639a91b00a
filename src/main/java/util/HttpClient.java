/*
 * get hands fetch to TaskRunner's pool and passes its result to the callback on that worker
 * thread, not on the main thread.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous HTTP GET over HttpURLConnection on a worker thread. The callback gets the response,
 * or null when the request fails or the server answers with an error status.
 */
public class HttpClient {
    public void get(final String url, final Callback<Response> callback) {
        TaskRunner.execute(() -> callback.accept(fetch(url)));
    }

    static Response fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any 2xx status passes: 204 / 100 = 2 is kept, while 304 / 100 = 3 returns null.
            if (code / 100 != 2) return null;
            InputStream in = connection.getInputStream();
            try {
                // The whole body is read into memory before the stream is closed.
                return new Response(IoUtils.toByteArray(in));
            } finally {
                IoUtils.closeQuietly(in);
            }
        } catch (IOException e) {
            // I/O failures are logged and turned into null rather than thrown on the worker
            // thread.
            Logger.warn("HttpClient", "GET " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public static class Response {
        public final byte[] body;

        public Response(byte[] body) {
            this.body = body;
        }
    }
}
