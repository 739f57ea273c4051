package mraid;

/**
 * Stand-in for the MRAID renderer's click callback (the renderer is not served): handed along with
 * a browser or calendar request and told when the request was handled.
 */
public interface ClickCallback {
}
