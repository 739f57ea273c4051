package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad SDK's ad server (not reachable here): a small HTTP server on 127.0.0.1 that
 * answers a GET or POST of /name with the file of that name in its folder (MRAID markup, VAST
 * XML), "${server}" in it replaced by the server's own URL. An empty file answers 204 (no ad), a
 * missing one 404. The SDK reads the server's URL from the system property
 * com.appodeal.ads.MediationCore.AD_SERVER_PROPERTY; {@link #pointSdk()} sets it to this server.
 * Run: java adserver.AdServer [folder] [port], by default stubs/adserver and 8787.
 */
public final class AdServer implements Closeable {
    public static final String PROPERTY = "appodeal.adserver.url";

    private final File folder;
    private final HttpServer server;

    public AdServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the SDK's ad requests at this server. */
    public void pointSdk() {
        System.setProperty(PROPERTY, url());
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else if (file.length() == 0) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", url());
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (file.getName().endsWith(".xml") ? "text/xml" : "text/html") + "; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer(new File(args.length > 0 ? args[0] : "stubs/adserver"), args.length > 1 ? Integer.parseInt(args[1]) : 8787);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
