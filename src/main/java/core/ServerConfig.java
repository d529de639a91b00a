/*
 * Builds a fixed request target from a Builder: a comma-separated address list, which a stored
 * preference can replace when build() runs. url() then joins one address, a default port and the
 * API path with an action name.
 */
package core;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.common.util.AppUtils;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * Where an RPC client sends requests: server addresses tried in turn (failover), the port for
 * addresses without one, and the API path that the action name is appended to. A non-empty value
 * under prefKey in the default preferences (for the stats server "server_tracker", e.g.
 * "http://127.0.0.1:8112") replaces the addresses given in the code.
 */
public class ServerConfig {
    public final List<String> urls;
    public final Transport transport;
    public final String apiPath;
    public final boolean failover;
    public final int port;

    ServerConfig(Builder b, String urls) {
        // The list is split on commas only, so "a, b" yields "a" and " b", and url() trims each
        // entry; Arrays.asList gives a fixed-size list.
        this.urls = Arrays.asList(urls.split(","));
        this.transport = b.transport;
        this.apiPath = b.apiPath;
        this.failover = b.failover;
        this.port = b.port;
    }

    public static Builder forUrls(String urls) {
        Builder builder = new Builder();
        builder.urls = urls;
        return builder;
    }

    /**
     * The request URL for an action on the index-th server.
     */
    public String url(int index, String action) {
        String base = urls.get(index).trim();
        if (URI.create(base).getPort() < 0) base += ":" + port;
        return base + apiPath + action;
    }

    public static class Builder {
        public String urls;
        public Transport transport = Transport.DEFAULT;
        public String apiPath = "/";
        public String prefKey;
        public boolean failover;
        public int port = 80;

        public ServerConfig build() {
            String override = prefKey == null ? null
                    : PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext()).getString(prefKey, null);
            // An empty stored string counts as unset, so clearing the preference to "" falls back
            // to the addresses given in the code.
            return new ServerConfig(this, TextUtils.isEmpty(override) ? urls : override);
        }
    }
}
