/*
 * Runnable that calls onCollapsed on one listener. The code records which list the listener came
 * from but does not change what run does. The listener must be a PhaseListener, or the cast
 * throws.
 */
package app.commands;

import ad.listener.PhaseListener;

/**
 * Tells one phase listener that the ad was collapsed. The code names where the listener came from:
 * 11 listeners, 12 secondary listeners, 13 observers, 14 the view task.
 */
public final class ListenerTask implements Runnable {
    public final Object listener;
    public final int code;

    public ListenerTask(Object listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        ((PhaseListener) listener).onCollapsed();
    }
}
