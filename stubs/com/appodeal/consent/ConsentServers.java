package com.appodeal.consent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the two consent servers, which can't be had: the ad SDK's consent server (POST /consent
 * answers the consent-file request with the form HTML and the X-ConsentStatus / X-CMP-Type headers) and
 * the consent SDK's consent-info server (POST /consent answers the consent-info request with its JSON).
 * Both run on 127.0.0.1 and answer from the files of the folder {@link #answers}: form.html with the
 * "Name: value" lines of form.headers, and consent-info.json. In form.headers a line "Status: n" sets the
 * HTTP code and "Delay: ms" holds the answer back. The code's URLs are pointed here by the system
 * properties appodeal.consent.host and appodeal.consent.info.url (defaults: ports 8087 and 8089).
 */
public final class ConsentServers {

    /** The folder the answers are read from. */
    public volatile File answers;
    /** The body of the last request either server got. */
    public volatile String lastRequest;
    private final ServerSocket formServer;
    private final ServerSocket infoServer;

    public ConsentServers(File answers, int formPort, int infoPort) throws IOException {
        this.answers = answers;
        formServer = start(formPort, true);
        infoServer = start(infoPort, false);
    }

    /** The form server's base URL, the value of appodeal.consent.host. */
    public String host() {
        return "http://127.0.0.1:" + formServer.getLocalPort();
    }

    /** The consent-info server's URL, the value of appodeal.consent.info.url. */
    public String infoUrl() {
        return "http://127.0.0.1:" + infoServer.getLocalPort() + "/consent";
    }

    public void stop() throws IOException {
        formServer.close();
        infoServer.close();
    }

    private ServerSocket start(int port, boolean form) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> answer(client, form));
                } catch (IOException e) {
                    // The socket was closed.
                }
            }
        });
        return socket;
    }

    private void answer(Socket client, boolean form) {
        try (Socket open = client) {
            InputStream in = client.getInputStream();
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            lastRequest = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String status = "200 OK";
            StringBuilder headers = new StringBuilder();
            if (form) {
                for (String line : Files.readAllLines(new File(answers, "form.headers").toPath())) {
                    String[] header = line.split(":\\s*", 2);
                    if (header[0].equals("Status")) {
                        status = header[1].trim() + " Status";
                    } else if (header[0].equals("Delay")) {
                        Thread.sleep(Long.parseLong(header[1].trim()));
                    } else if (header.length == 2) {
                        headers.append(line).append("\r\n");
                    }
                }
            }
            byte[] body = Files.readAllBytes(new File(answers, form ? "form.html" : "consent-info.json").toPath());
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Type: " + (form ? "text/html" : "application/json")
                    + "; charset=utf-8\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } catch (IOException | InterruptedException e) {
            // The client broke off, or the server was stopped.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "consent-server");
        thread.setDaemon(true);
        thread.start();
    }
}
