package adcontrol;

/**
 * A named part of a rendered ad (an image, a video, a button, a countdown) that phase tasks act
 * on; the renderer registers its parts in AdObject.targets.
 */
public interface RenderTarget {
    /** Runs the named task ("show", "hide", "click", "start", ...) with its values, if any. */
    void perform(String task, Object... values);
}
