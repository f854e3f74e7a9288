// Stand-in for the promotion server (its host can't be reached here): a small HTTP server on this
// machine that serves promotion.json, kept beside this file, at the path of the apps_url resource.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class PromotionServer {
    public static final int PORT = 18093;

    private PromotionServer() {}

    /** Serves the file from the project folder on the loopback address; stop it with stop(0). */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/promotion.json", exchange -> {
            // Read on each request, relative to the working directory; run from the project
            // folder.
            byte[] body = Files.readAllBytes(Paths.get("stubs/java/server/promotion.json"));
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
