package io.bidmachine;

import android.net.Uri;

/** Stand-in for the bidding SDK core's native image data (the SDK core is not served). */
public final class ImageDataImpl {
    public final String remoteUrl;
    public Uri localUri;

    public ImageDataImpl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }
}
