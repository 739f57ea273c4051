/*
 * Tracks a web-view ad and reports to it through a JavaScript bridge. Content is sanitized only on
 * the first decode. The loaded event can be published only once per session. View attachment work
 * is posted to the main thread as DispatchTask and EventRunnable jobs. The inherited loadStarted
 * flag makes sure the load job is queued no more than once.
 */
package app.adview;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.cache.MeasurementChecks;
import app.js.JsBridge;
import app.listener.WebAdMeasurement;
import app.task.DispatchTask;
import app.sanitize.Sanitizer;
import app.session.AdEventData;
import app.session.AdSession;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdWebViewTracker extends ViewabilityMeasurement implements WebAdMeasurement {
    /**
     * Set by the first decodeContent call. This flag is separate from the session's
     * eventData.loadedSent, which guards publishLoaded.
     */
    public final AtomicBoolean loadedSent = new AtomicBoolean(false);

    @Override
    public final long getDelay() {
        return 1000;
    }

    @Override
    public final String decodeContent(String content) {
        // Only the call that wins the compareAndSet sanitizes. If Sanitizer throws, the error is
        // logged and the raw content is returned, and the flag stays true, so sanitizing is never
        // retried.
        if (!this.loadedSent.compareAndSet(false, true)) return content;
        try {
            return Sanitizer.process(content);
        } catch (Throwable t) {
            Logger.logError(t);
            return content;
        }
    }

    @Override
    public final void publishLoaded(AdSession session) {
        AdEventData eventData = session.eventData;
        MeasurementChecks.checkState(eventData);
        MeasurementChecks.checkLoadable(eventData);

        // The session flag is set only after callMethod returns. If the bridge call throws, the
        // flag stays false, and a later call can try to send again.
        if (eventData.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        } else {
            JsBridge.instance.callMethod(eventData.bridge.getWebView(), "publishLoadedEvent", (Object[]) new Object[]{null, eventData.bridge.id});
            eventData.loadedSent = true;
        }
    }


    @Override
    public final void attachView(View view) {
        // The cast requires a WebView. Any other View throws ClassCastException before anything is
        // posted.
        AdUtils.runOnMain(new DispatchTask(this, (WebView) view, 4, false));
        // loadStarted is shared with VideoAdTracker's base class. Type 2 falls to EventRunnable's
        // default branch, which calls publishLoaded.
        if (loadStarted.compareAndSet(false, true))
            AdUtils.runOnMain(new EventRunnable(this, 2));
    }

    @Override
    public final void attachViewGroup(View view, ViewGroup viewGroup) {
        AdUtils.runOnMain(new DispatchTask(this, viewGroup, 6, false));
    }
}
