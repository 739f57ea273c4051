/*
 * Holds two shared launchers that differ only in the flag they are built with, and helpers that
 * open or normalize a click URL.
 */
package routing;

import android.content.Context;
import android.net.Uri;

import app.view.ViewUtils;

import click.ClickHandler;

import launcher.BrowserLauncher;

/**
 * Routes of an ad click: the raw link as it is, or a resolved URL in the app or the browser.
 */
public final class ClickRouter {
    public static final BrowserLauncher inAppLauncher = new BrowserLauncher(false);
    public static final BrowserLauncher browserLauncher = new BrowserLauncher(true);

    private ClickRouter() {
    }

    public static void openUrl(Context context, String url, ClickHandler handler) {
        // Hands the handler whatever ViewUtils.openUrl returns, on the caller's thread.
        handler.onResult(ViewUtils.openUrl(context, url));
    }

    /** The URL without surrounding blanks, given the http scheme when it has none. */
    public static String resolveUrl(String url) {
        // A null URL is returned as null.
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return Uri.parse(trimmed).getScheme() == null ? "http://" + trimmed : trimmed;
    }
}
