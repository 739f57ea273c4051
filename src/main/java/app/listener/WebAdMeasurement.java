package app.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measurement of a web (HTML/MRAID) ad: how long to wait before measuring, the ad HTML prepared
 * for measurement, and the views to measure.
 */
public interface WebAdMeasurement {
    long getDelay();

    String decodeContent(String content);

    void attachView(View view);

    void attachViewGroup(View view, ViewGroup viewGroup);
}
