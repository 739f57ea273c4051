/*
 * Holds a close position and a finished flag, and builds the log text only when get() is called,
 * so an unlogged message costs no string work.
 */
package mediaview;

import lazy.ValueProvider;

public final class MediaViewCloseMessage implements ValueProvider {
    public final int position;
    public final boolean finished;

    public MediaViewCloseMessage(int position, boolean finished) {
        this.position = position;
        this.finished = finished;
    }

    @Override
    public Object get() {
        return "MediaView videoPlayerActivityClosed, position: " + this.position + ", finished: " + this.finished;
    }
}
