package adserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad servers the bundled ad code talks to (click redirects, tracking URLs, ad
 * responses): a small HTTP server on 127.0.0.1 that answers each GET from the file routes.txt of
 * its folder, one route a line: path, status, then the body file (2xx) or the Location (3xx).
 * Unknown paths get 404. It keeps the path and query of every request it answered.
 * Run: java adserver.AdServer stubs/adserver [port]
 */
public final class AdServer implements Closeable {
    /** The requests answered so far, as path and query. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final File folder;
    private final ServerSocket socket;

    public AdServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "ad-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The server's address followed by the path. */
    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // The socket was closed, or one client broke off: go on with the next one.
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String header;
        do {
            header = in.readLine();
        } while (header != null && !header.isEmpty());
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        String target = parts.length >= 2 ? parts[1] : "";
        requests.add(target);
        String path = target.split("\\?")[0];
        String[] route = {path, "404"};
        for (String line : Files.readAllLines(new File(folder, "routes.txt").toPath())) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length >= 2 && fields[0].equals(path)) {
                route = fields;
            }
        }
        int status = Integer.parseInt(route[1]);
        String head = "HTTP/1.1 " + status + " Status\r\n";
        byte[] body = new byte[0];
        if (status >= 300 && status < 400) {
            head += "Location: " + route[2] + "\r\n";
        } else if (route.length > 2) {
            body = Files.readAllBytes(new File(folder, route[2]).toPath());
        }
        if (status != 204) {
            head += "Content-Length: " + body.length + "\r\n";
        }
        OutputStream out = client.getOutputStream();
        out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        AdServer server = new AdServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url("/"));
        Thread.currentThread().join();
    }
}
