package app.js;

import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the viewability measurement SDK's JavaScript bridge (IAB Open Measurement SDK, not
 * served): it records each call, and runs it as JavaScript in the WebView when there is one.
 */
public class JsBridge {
    public static final JsBridge instance = new JsBridge();

    public final List<String> calls = new CopyOnWriteArrayList<>();

    public void callMethod(WebView webView, String method, Object... args) {
        StringBuilder call = new StringBuilder(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                call.append(',');
            }
            call.append(args[i] == null ? "null" : "'" + args[i] + "'");
        }
        call.append(')');
        calls.add(call.toString());
        if (webView != null) {
            webView.evaluateJavascript("omidBridge." + call, null);
        }
    }
}
