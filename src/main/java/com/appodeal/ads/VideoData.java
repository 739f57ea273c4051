/*
 * Cannot be instantiated; it only groups the LocalUri interface.
 */
package com.appodeal.ads;

import android.net.Uri;

/**
 * Video data of a native ad.
 */
public final class VideoData {

    private VideoData() {
    }

    /** A video that has been saved on the device. */
    public interface LocalUri {
        Uri getLocalUri();
    }
}
