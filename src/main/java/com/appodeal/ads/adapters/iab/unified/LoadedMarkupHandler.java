/*
 * Called with the fetched content and a CallbackAdapter; in MarkupFetch, the adapter's target is
 * the fetch itself.
 */
package com.appodeal.ads.adapters.iab.unified;

import app.tasks.CallbackAdapter;

/**
 * Takes the markup that an ad request loaded and hands it on through the loader's adapter.
 */
public interface LoadedMarkupHandler {

    void onMarkupLoaded(String content, CallbackAdapter adapter);
}
