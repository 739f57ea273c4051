/*
 * Immutable holder of a native ad's title, description and call-to-action text, plus its rating,
 * where -1 means the ad has no rating.
 */
package app.assets;

/**
 * Text assets of a native ad and its rating (-1 when it has none).
 */
public class NativeAssets {
    public final String title;
    public final String description;
    public final String callToAction;
    public final float rating;

    public NativeAssets(String title, String description, String callToAction, float rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.rating = rating;
    }
}
