package mraid;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Stand-in for the MRAID renderer's ad view (the renderer is not served): a WebView host. */
public class AdHostView extends FrameLayout {
    public final WebView webView;

    public AdHostView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
