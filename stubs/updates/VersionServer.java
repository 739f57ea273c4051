package updates;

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

/**
 * Stand-in for the app's update-version server (https://updates.example/version.json, read by
 * SwitchTaskRunnable task 10): a small HTTP server on 127.0.0.1 that answers GET /version.json
 * with the current contents of a file ({"minVersionCode": n, "updateUrl": "..."}) and 404
 * otherwise. The app reads the URL from the system property {@link #URL_PROPERTY}, whose default
 * is the real address; {@link #pointApp()} sets it to this server.
 * Run: java updates.VersionServer path/to/version.json [port]
 */
public final class VersionServer implements Closeable {
    public static final String URL_PROPERTY = "garsadex.update.url";

    private final File versionFile;
    private final ServerSocket socket;

    public VersionServer(File versionFile, int port) throws IOException {
        this.versionFile = versionFile;
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "version-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/version.json";
    }

    /** Points the app's version URL at this server. */
    public void pointApp() {
        System.setProperty(URL_PROPERTY, url());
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
        boolean found = parts.length >= 2 && "GET".equals(parts[0]) && parts[1].startsWith("/version.json")
                && versionFile.isFile();
        byte[] body = found ? Files.readAllBytes(versionFile.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        String head = (found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\n"
                + "Content-Type: " + (found ? "application/json" : "text/plain") + "; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        OutputStream out = client.getOutputStream();
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        VersionServer server = new VersionServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
