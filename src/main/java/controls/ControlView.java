/*
 * View layer that maps event ids to lists of tracking URLs, sends one request per URL when an
 * event is tracked, and dims itself while paused. The map and lists are concurrent, so URLs can be
 * added and events tracked from different threads.
 */
package controls;

import android.content.Context;
import android.widget.FrameLayout;

import com.appodeal.ads.TrackingRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The controls layer of an ad view. It keeps the tracking URLs of the ad's events and sends them
 * when an event is tracked (event 7 is the click, tracked once per view through clickTracked),
 * and shows whether the ad is paused.
 */
public class ControlView extends FrameLayout {
    public final AtomicBoolean clickTracked = new AtomicBoolean(false);
    public final Map<Integer, List<String>> trackingUrls = new ConcurrentHashMap<>();
    public volatile boolean paused;

    public ControlView(Context context) {
        super(context);
    }

    public void addTrackingUrl(int event, String url) {
        // computeIfAbsent creates each event's list only once. The copy-on-write list lets track
        // iterate over a snapshot while other threads add. A URL added twice is kept twice and
        // sent twice.
        this.trackingUrls.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>()).add(url);
    }

    /** Sends every tracking URL registered for the event. */
    public void track(int event) {
        List<String> urls = this.trackingUrls.get(event);
        if (urls == null) {
            // An event with no registered URLs sends nothing.
            return;
        }
        for (String url : urls) {
            new TrackingRequest(url, 10).send();
        }
    }

    /** A paused ad dims its controls. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        // A paused view shows at half opacity; unpausing restores full opacity.
        setAlpha(paused ? 0.5f : 1f);
    }
}
