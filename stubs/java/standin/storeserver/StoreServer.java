package standin.storeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the store/licence server (StoreConfig's host), for runs and tests on this machine:
 * a local HTTP server on 127.0.0.1 that refuses every call (orders, purchase checks, subscription
 * queries) with 403 {"error": "refused"}, so no order is taken and no purchase or subscription is
 * ever confirmed. The app reaches it when StoreConfig's storeHost is set to {@link #getBaseUrl()}.
 */
public final class StoreServer {
    private final HttpServer server;

    private StoreServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the port given (0: a free one). */
    public static StoreServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"error\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new StoreServer(server);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
