package app.session;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the state of a viewability measurement SDK session (IAB Open Measurement SDK, not
 * served) and its bridge to the measurement script in the ad's WebView. The bridge records the
 * events it publishes.
 */
public class AdEventData {
    public volatile boolean started;
    public volatile boolean finished;
    public volatile boolean loadedSent;
    public final Bridge bridge;

    public AdEventData(WebView webView, String id) {
        this.bridge = new Bridge(webView, id);
    }

    /** Session bridge: the WebView the measurement script runs in, and the events sent to it. */
    public static class Bridge {
        public final String id;
        private final WebView webView;
        public final List<String> published = new CopyOnWriteArrayList<>();

        public Bridge(WebView webView, String id) {
            this.webView = webView;
            this.id = id;
        }

        public WebView getWebView() {
            return webView;
        }

        public void publishEvent(String name, JSONObject data) {
            published.add(name + (data != null ? data.toString() : ""));
        }
    }
}
