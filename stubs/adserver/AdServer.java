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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad servers the bundled ad code talks to (ad markup, VAST XML, click redirects,
 * tracking URLs, ad responses), which are not reachable here: a small HTTP server on 127.0.0.1.
 * A path that the folder's routes.txt names (one route a line: path, status, then the body file
 * for 2xx or the Location for 3xx) is answered as the route says; any other GET or POST of /name
 * gets the file of that name in the folder, "${server}" in it replaced by the server's own URL (an
 * .mp4 media file is sent as it is). An empty file answers 204 (no ad), a missing one 404. It keeps the path and query of every request.
 * The SDK reads the server's URL from the system property {@link #PROPERTY}; {@link #pointSdk()}
 * sets it to this server. Run: java adserver.AdServer [folder] [port], by default stubs/adserver
 * and 8787.
 */
public final class AdServer implements Closeable {
    public static final String PROPERTY = "appodeal.adserver.url";

    /** The requests answered so far, as path and query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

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

    /** The server's address followed by the path. */
    public String url(String path) {
        return url() + path;
    }

    /** Points the SDK's ad requests at this server. */
    public void pointSdk() {
        System.setProperty(PROPERTY, url());
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String[] route = route(path);
        if (route != null) {
            int status = Integer.parseInt(route[1]);
            if (status >= 300 && status < 400) {
                exchange.getResponseHeaders().set("Location", route[2]);
                exchange.sendResponseHeaders(status, -1);
            } else {
                send(exchange, status, route.length > 2 ? Files.readAllBytes(new File(folder, route[2]).toPath()) : new byte[0], "application/json");
            }
        } else {
            File file = new File(folder, path.substring(1));
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else if (file.length() == 0) {
                exchange.sendResponseHeaders(204, -1);
            } else if (file.getName().endsWith(".mp4")) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "video/mp4");
            } else {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", url());
                send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), (file.getName().endsWith(".xml") ? "text/xml" : "text/html") + "; charset=utf-8");
            }
        }
        exchange.close();
    }

    private String[] route(String path) throws IOException {
        File routes = new File(folder, "routes.txt");
        if (!routes.isFile()) {
            return null;
        }
        for (String line : Files.readAllLines(routes.toPath())) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length >= 2 && fields[0].equals(path)) {
                return fields;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        if (status == 204 || bytes.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
