package c2;

import android.content.Context;

/**
 * Stand-in for the MRAID renderer's ad view (the explorestack MRAID renderer is not served): it
 * puts the creative HTML, which is in hand, into its WebView and tells the builder's listener once
 * that it loaded.
 */
public class v_2 extends mraid.AdHostView {
    public final s_2 builder;
    private boolean reported;

    public v_2(Context context, s_2 builder) {
        super(context);
        this.builder = builder;
    }

    /** Loads the creative HTML. */
    public void p(String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(builder.b, html, "text/html", "UTF-8", null);
        if (!reported && builder.e != null) {
            reported = true;
            builder.e.onLoaded(this);
        }
    }
}
