package c2;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import network.NetworkError;

/**
 * Stand-in for the MRAID renderer's ad view (the explorestack MRAID renderer is not served): it
 * loads the creative HTML into its WebView and tells the builder's listener once whether the page
 * loaded.
 */
public class v_2 extends mraid.AdHostView {
    public final s_2 builder;
    private boolean reported;

    public v_2(Context context, s_2 builder) {
        super(context);
        this.builder = builder;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                report(null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    report(new NetworkError(error.getErrorCode(), String.valueOf(error.getDescription())));
                }
            }
        });
    }

    private void report(NetworkError error) {
        if (reported || builder.e == null) {
            return;
        }
        reported = true;
        if (error == null) {
            builder.e.onLoaded(this);
        } else {
            builder.e.onLoadFailed(error);
        }
    }

    /** Loads the creative HTML. */
    public void p(String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(builder.b, html, "text/html", "UTF-8", null);
    }
}
