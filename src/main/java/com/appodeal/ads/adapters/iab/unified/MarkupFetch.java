/*
 * Fetches ad markup over HttpURLConnection and reports the outcome on the main thread through a
 * Handler on the main looper with this object as its callback. run blocks on the network, so it
 * must run off the main thread. A non-empty 200 body goes to markupHandler, and the handler shown
 * in this package posts message 1 itself. Every failure is posted here as message 2 carrying a
 * LoadingError, and handleMessage then calls listener.onLoaded with the context, or
 * listener.onFailed.
 */
package com.appodeal.ads.adapters.iab.unified;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.tasks.CallbackAdapter;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.regulator.usecases.ConsentUseCase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import network.ResponseBodyReader;

import tasks.LoadListener;

/**
 * One fetch of an ad's markup. run (on a worker thread) requests url, posting requestData when
 * there is some; the markup handler copies the ad's parameters with the answer and posts them to
 * handler as message 1. No answer (NoFill), an HTTP error (RequestError) or no connection
 * (ConnectionError) is posted as message 2. The handler delivers both to the listener on the main
 * thread.
 */
public final class MarkupFetch implements Handler.Callback {
    public final Context context;
    public final String url;
    public final String requestData;
    public final LoadedMarkupHandler markupHandler;
    public final LoadListener listener;
    /**
     * Built with the instance, so every message sent through it is delivered to handleMessage
     * below on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    public MarkupFetch(Context context, String url, String requestData, LoadedMarkupHandler markupHandler, LoadListener listener) {
        this.context = context;
        this.url = url;
        this.requestData = requestData;
        this.markupHandler = markupHandler;
        this.listener = listener;
    }

    public void run() {
        LoadingError error;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // 10000 ms each: a stalled connect or read fails after 10 s with an IOException
                // and becomes ConnectionError.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // A null requestData means a plain GET; an empty but non-null string still sends a
                // POST with an empty body.
                if (requestData != null) {
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    // try-with-resources closes the request stream before the response code is
                    // read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(requestData.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    ResponseBodyReader reader = new ConsentUseCase();
                    String content = reader.i(connection);
                    // A 200 with an empty body is treated like no fill.
                    if (!content.isEmpty()) {
                        // Returns without posting message 2, so the markup handler alone reports
                        // this success; the finally block still disconnects.
                        markupHandler.onMarkupLoaded(content, new CallbackAdapter(this, 29));
                        return;
                    }
                    error = LoadingError.NoFill;
                } else {
                    // For example, 204 maps to NoFill, while 404 or 500 maps to RequestError.
                    error = code == HttpURLConnection.HTTP_NO_CONTENT ? LoadingError.NoFill : LoadingError.RequestError;
                }
            } finally {
                // Runs on every path, including the early return after a success.
                connection.disconnect();
            }
        } catch (IOException failure) {
            error = LoadingError.ConnectionError;
        }
        // Reached on every failure path, each of which has assigned error.
        handler.sendMessage(handler.obtainMessage(2, error));
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false for any other code lets the Handler fall back to its own handleMessage.
        switch (message.what) {
            case 1:
                listener.onLoaded(context, message.obj);
                return true;
            case 2:
                listener.onFailed((LoadingError) message.obj);
                return true;
            default:
                return false;
        }
    }
}
