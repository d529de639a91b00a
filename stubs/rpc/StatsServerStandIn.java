// Stand-in for the stats tracking server: a local HTTP server that decodes the game's stats batches.
package rpc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import i.h.f.m_2;

import proto.stats.StatsPayload;
import proto.stats.StatsRequest;
import proto.stats.StatsResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves "/api/stats?action=StatsRequest" on a free port of 127.0.0.1: decodes each StatsRequest
 * with the game's own messages, keeps its payload in batches and answers a StatsResponse. A body
 * that does not decode gets 400. Runs and tests put url() in the "server_tracker" preference.
 */
public class StatsServerStandIn {
    public final HttpServer server;
    public final List<StatsPayload> batches = new CopyOnWriteArrayList<>();
    /** The next this many requests are answered 503 (set by a test's own call). */
    public volatile int failures;

    public StatsServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/stats", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] answer = new byte[0];
        try (InputStream in = exchange.getRequestBody()) {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !"action=StatsRequest".equals(exchange.getRequestURI().getQuery())) {
                code = 404;
            } else if (failures > 0) {
                failures--;
                code = 503;
            } else {
                StatsPayload payload = m_2.y(StatsRequest.DEFAULT_INSTANCE, in).payload;
                batches.add(payload);
                System.out.println("stats server: batch of " + payload.events.size() + " events from " + payload.appId);
                answer = StatsResponse.DEFAULT_INSTANCE.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            code = 400;
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
