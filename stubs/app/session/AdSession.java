package app.session;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a viewability measurement SDK session (the IAB Open Measurement SDK's ad session
 * with its ad and media events, which is not served). It records every event it is given, in
 * order, as "name" or "name:value".
 */
public class AdSession {
    public final AdEventData eventData;
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<View> obstructions = new CopyOnWriteArrayList<>();
    public View adView;

    public AdSession(AdEventData eventData) {
        this.eventData = eventData;
    }

    public void start() {
        eventData.started = true;
        events.add("start");
    }

    public void finish() {
        eventData.finished = true;
        events.add("finish");
    }

    public void registerAdView(View view) {
        adView = view;
        events.add("registerAdView");
    }

    public void addObstruction(View view) {
        obstructions.add(view);
        events.add("addObstruction");
    }

    public void recordShown() {
        events.add("impression");
    }

    public void recordLoaded(app.video.SkipConfig skipConfig) {
        events.add("loaded:" + skipConfig.skippable + "," + skipConfig.skipOffset);
    }

    public void recordStart(float durationSec, float volume) {
        events.add("start:" + durationSec + "," + volume);
    }

    public void recordVolumeChange(float volume) {
        events.add("volumeChange:" + volume);
    }

    public void record(String event) {
        events.add(event);
    }
}
