/*
 * Holds the URL of one native-ad asset download.
 */
package app.download;

/**
 * Download of one asset of a native ad from its URL.
 */
public class AssetDownload {
    public final String url;

    public AssetDownload(String url) {
        this.url = url;
    }
}
