package app.vast;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import vast.TrackingEvent;

/**
 * Stand-in for the VAST library's request (the explorestack VAST renderer is not served): the
 * tracking URLs of a VAST video by event. track() calls each URL of the event once, in the
 * background, and records the event.
 */
public class VastRequest {
    public final Map<TrackingEvent, List<String>> trackingUrls = new EnumMap<>(TrackingEvent.class);
    public final List<TrackingEvent> tracked = new CopyOnWriteArrayList<>();

    public void addTrackingUrl(TrackingEvent event, String url) {
        List<String> urls = trackingUrls.get(event);
        if (urls == null) {
            urls = new ArrayList<>();
            trackingUrls.put(event, urls);
        }
        urls.add(url);
    }

    public void track(TrackingEvent event) {
        tracked.add(event);
        List<String> urls = trackingUrls.remove(event);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            AdUtils.runOnBackground(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                } catch (Throwable t) {
                    Logger.logError(t);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
        }
    }
}
