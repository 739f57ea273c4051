package app.tasks;

import android.os.Handler;

import player.ComponentListener;

/**
 * Stand-in for the private fields of media3's AudioRendererEventListener.EventDispatcher (and its
 * video twin): the handler that events are posted to and the player's component listener.
 */
public class HandlerDispatcher {
    public final Handler handler;
    public final ComponentListener listener;

    public HandlerDispatcher(Handler handler, ComponentListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
