/*
 * Single-method callback that receives the ready view.
 */
package io.bidmachine;

import android.view.View;

/** Told when the view of an ad has been rendered or attached. */
public interface AdViewReadyListener {
    void onAdViewReady(View view);
}
