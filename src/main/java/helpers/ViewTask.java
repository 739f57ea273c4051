/*
 * Runnable that opens the privacy page URL using the ad view's context.
 */
package helpers;

import ads.banner.AdView;

import app.view.ViewUtils;

import events.PrivacySheetParams;

/** Kind 10 opens the ad's privacy sheet: its privacy page, from the ad view's context. */
public final class ViewTask implements Runnable {
    public final AdView adView;
    public final int kind;
    public final PrivacySheetParams params;

    public ViewTask(AdView adView, int kind, PrivacySheetParams params) {
        this.adView = adView;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public void run() {
        // Missing parameters or a missing URL end the task silently. Kind is never read here, so
        // run behaves the same for every kind.
        if (this.params == null || this.params.url == null) {
            return;
        }
        ViewUtils.openUrl(this.adView.getContext(), this.params.url);
    }
}
