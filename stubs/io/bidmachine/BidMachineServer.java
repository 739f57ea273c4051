package io.bidmachine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the bidding SDK's auction, init and media servers: a small HTTP server on 127.0.0.1
 * that answers every request from the files of one folder. The n-th request to /name.ext gets the
 * file name-n.ext when there is one, else name.ext (ext is .json for a path without one, as
 * /auction and /init); a missing or empty file is answered
 * with 204 No Content (for the auction a no-fill, for the init a failure). "${server}" in a .json
 * or .xml file stands for the server's own URL. Each request is kept
 * in {@link #requests} as "METHOD /path body". The SDK reads the server's address from the system
 * property {@link #URL_PROPERTY} (default http://127.0.0.1:8090); {@link #pointSdk()} sets it.
 * Run: java io.bidmachine.BidMachineServer [folder] [port]
 */
public final class BidMachineServer implements Closeable {
    public static final String URL_PROPERTY = "bidmachine.server.url";

    public final File folder;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BidMachineServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the SDK's auction and init URLs at this server. */
    public void pointSdk() {
        System.setProperty(URL_PROPERTY, url());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? ".json" : name.substring(dot);
        int n = counts.computeIfAbsent(name, key -> new AtomicInteger()).incrementAndGet();
        File file = new File(folder, base + "-" + n + ext);
        if (!file.isFile()) {
            file = new File(folder, base + ext);
        }
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        if (ext.equals(".json") || ext.equals(".xml")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("${server}", url()).getBytes(StandardCharsets.UTF_8);
        }
        if (bytes.length == 0) {
            exchange.sendResponseHeaders(204, -1);
        } else {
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
        BidMachineServer server = new BidMachineServer(new File(args.length > 0 ? args[0] : "stubs/io/bidmachine/server"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
