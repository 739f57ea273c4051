package mraid;

import android.content.Context;
import android.view.View;

import com.explorestack.iab.mraid.MraidActivity;

import network.NetworkError;

/**
 * Stand-in for the MRAID renderer's ad view (the explorestack MRAID renderer is not served): it
 * puts the creative HTML, which is in hand, into its WebView (measured, MraidActivity.createView)
 * and tells the builder's listener once that it loaded, or that it failed when the markup is blank.
 * A link followed on the page is a click, which it tells the listener as a browser request; an
 * inline view (placement 1) tells it shown when first attached to a window.
 */
public class MraidView extends AdHostView {
    public final MraidViewBuilder builder;
    private boolean reported;

    public MraidView(Context context, MraidViewBuilder builder) {
        super(context);
        this.builder = builder;
        if (builder.placement == 1) {
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    removeOnAttachStateChangeListener(this);
                    builder.listener.onShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /** Loads the creative HTML. */
    public void loadHtml(String html) {
        boolean blank = html.trim().isEmpty();
        if (!blank) {
            MraidActivity.createView(webView, builder.baseUrl, html, url -> builder.listener.onOpenBrowser(this, url, null));
        }
        if (!reported && builder.listener != null) {
            reported = true;
            if (blank) {
                builder.listener.onLoadFailed(new NetworkError(0, "No markup to render"));
            } else {
                builder.listener.onLoaded(this);
            }
        }
    }
}
