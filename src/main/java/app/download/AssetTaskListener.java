/*
 * Reports how an asset download ended: failure, or success with a local URI.
 */
package app.download;

import android.net.Uri;

/**
 * Told how an asset download ended: failed, or saved at a local URI.
 */
public interface AssetTaskListener {
    void onAssetFailed(AssetDownload task);

    void onAssetLoaded(AssetDownload task, Uri uri);
}
