/*
 * Runnable that delivers one phase notification; the listener is held as Object and cast,
 * according to the code, only when the task runs.
 */
package adcontrol;

import listeners.BaseListener;
import listeners.ExtendedListener;

/**
 * Delivers one phase notification to one listener. Codes 0 to 3 (ad listeners, extra ad
 * listeners, event listeners, current listener) call BaseListener.onPhaseEvent; codes 6 to 9, for
 * the same four sources, call ExtendedListener.onExtendedPhaseEvent.
 */
public final class ListenerNotification implements Runnable {
    public final Object listener;
    public final int code;

    public ListenerNotification(Object listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 6 and above take the extended path and all others, 4, 5 and negatives included,
        // the base one; a listener lacking the chosen interface throws ClassCastException.
        if (this.code >= 6) {
            ((ExtendedListener) this.listener).onExtendedPhaseEvent();
        } else {
            ((BaseListener) this.listener).onPhaseEvent();
        }
    }
}
