/*
 * Turns a finished HttpURLConnection into a typed result R. SaveToFile copies the response body to
 * the path in target in 8 KB chunks. It then returns that file with the response's header map as a
 * FileResult.
 */
package com.appodeal.ads.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Reads what a finished HTTP connection of the SDK answered and turns it into the request's result.
 */
public interface NetworkResponseHandler<R> {

    R handle(HttpURLConnection connection) throws IOException;

    /** The headers of a response whose body was saved to a file. */
    final class FileResult {

        public final Map<String, List<String>> headers;
        public final File file;

        public FileResult(Map<String, List<String>> headers, File file) {
            this.headers = headers;
            this.file = file;
        }
    }

    /** Streams the response body to the target file and gives the response headers. */
    final class SaveToFile implements NetworkResponseHandler<FileResult> {

        /**
         * A file path; handle builds a new File from it on every call and overwrites any file
         * already there.
         */
        public final String target;

        public SaveToFile(String target) {
            this.target = target;
        }

        @Override
        public FileResult handle(HttpURLConnection connection) throws IOException {
            File file = new File(target);
            // getInputStream throws IOException for an error status such as 404, so nothing is
            // copied then; both streams close even when copying fails midway, which can leave a
            // partly written file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // Headers are read after the body has been consumed; HttpURLConnection keys the status
            // line under null in this map.
            return new FileResult(connection.getHeaderFields(), file);
        }
    }
}
