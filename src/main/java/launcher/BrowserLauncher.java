/*
 * The browser flag picks the route. False hands the URL to ViewUtils.openUrl; true starts an
 * ACTION_VIEW intent with the BROWSABLE category. In both cases the handler is told whether
 * opening succeeded.
 */
package launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.view.ViewUtils;

import click.ClickHandler;

/**
 * Opens an ad click's URL: in the app's reach (a store link goes to the Play Store) or in a
 * browser.
 */
public class BrowserLauncher {
    public final boolean browser;

    public BrowserLauncher(boolean browser) {
        this.browser = browser;
    }

    public void launch(Context context, String url, ClickHandler handler) {
        boolean opened;
        if (!browser) {
            opened = ViewUtils.openUrl(context, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // NEW_TASK lets startActivity work from a context that is not an activity. Any
                // throw, for example when no app handles the URL, counts as not opened.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                opened = true;
            } catch (Throwable t) {
                opened = false;
            }
        }
        handler.onResult(opened);
    }
}
