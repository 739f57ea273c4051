package app.sanitize;

/**
 * Stand-in for the viewability measurement SDK's creative preparation (IAB Open Measurement SDK,
 * not served), which puts its measurement script into the ad's HTML. Without the SDK's script the
 * HTML is returned as it is.
 */
public final class Sanitizer {
    private Sanitizer() {
    }

    public static String process(String html) {
        return html;
    }
}
