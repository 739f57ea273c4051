package app.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measurement of a video ad: the player's events and the views to measure.
 */
public interface VideoAdMeasurement {
    void onAdCompleted();

    void onAdSkipped();

    void onAdPaused();

    void onAdResumed();

    void onAdMuted();

    void onAdUnmuted();

    void onProgress(float durationMs, float volume);

    void onViewTouched(View view);

    void onAdDismissed();

    void onVolumeChanged(float volume);

    void attachView(View view);

    void attachViewGroup(View view, ViewGroup viewGroup);
}
