/*
 * Serializes the request, then tries servers in index order through post. post sends one POST with
 * a fixed-length body, rejects any status but 200 and parses the stream with m_2.y into the
 * response type. The connection is released whatever happens.
 */
package rpc;

import core.ServerConfig;

import i.h.f.m_2;

import util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the configured server: POSTs the request's bytes to the URL of the action and parses the
 * answer into the response type. With failover, a server that fails is followed by the next one;
 * the last failure is thrown. An answer other than 200 fails as a "bad response".
 */
public class RpcClient {
    public static final String TAG = "RpcClient";
    public final ServerConfig config;

    public RpcClient(ServerConfig config) {
        this.config = config;
    }

    public <T extends m_2<T, ?>> T call(m_2<?, ?> request, String action, T responseType) throws IOException {
        // The request is serialized once, so every server receives the same bytes.
        byte[] body = request.toByteArray();
        IOException failure = null;
        // Without failover only index 0 is tried; with it, each URL is tried in turn. For example,
        // with three URLs where the first two fail, the third's answer is returned after two
        // logged warnings.
        int servers = config.failover ? config.urls.size() : 1;
        for (int i = 0; i < servers; i++) {
            String url = config.url(i, action);
            try {
                return post(url, body, responseType);
            } catch (IOException e) {
                // Only an IOException moves on to the next server; any other exception leaves call
                // at once.
                Logger.warn(TAG, url + ": " + e);
                failure = e;
            }
        }
        throw failure;
    }

    static <T extends m_2<T, ?>> T post(String url, byte[] body, T responseType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            // The length is fixed in advance, so the body is streamed with that Content-Length
            // instead of being buffered.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("bad response " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                return m_2.y(responseType, in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
