package player;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * Stand-in for media3's package-private MediaSourceList.ForwardingEventListener: its parent media
 * source list, whose private event listener receives the forwarded DRM events.
 */
public class ForwardingEventListener {

    /** The parent MediaSourceList's private event listener. */
    public static class Parent {
        public final DrmSessionEventListener listener;

        public Parent(DrmSessionEventListener listener) {
            this.listener = listener;
        }
    }

    public final Parent parent;

    public ForwardingEventListener(Parent parent) {
        this.parent = parent;
    }
}
