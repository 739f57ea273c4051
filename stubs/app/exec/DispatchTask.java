package app.exec;

import android.content.BroadcastReceiver;
import android.content.Context;

import app.tasks.AppEventReceiver;
import app.work.ExecutorHolder;

/**
 * Stand-in for media3's NetworkTypeObserver work that its connectivity receiver hands to the
 * background executor (kind 8): the observer reads the network type again.
 */
public final class DispatchTask implements Runnable {
    public final BroadcastReceiver receiver;
    public final int kind;
    public final Context context;

    public DispatchTask(BroadcastReceiver receiver, int kind, Context context) {
        this.receiver = receiver;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        ((ExecutorHolder) ((AppEventReceiver) receiver).getTarget()).update(context);
    }
}
