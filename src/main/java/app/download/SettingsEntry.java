package app.download;

/**
 * Download of one asset of a native ad from its URL.
 */
public class SettingsEntry {
    public final String url;

    public SettingsEntry(String url) {
        this.url = url;
    }
}
