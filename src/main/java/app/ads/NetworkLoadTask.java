/*
 * Runnable that unpacks a general-purpose AdLoadTask, casting each slot to the type it should
 * hold. It then runs an ActionRunnable with those parts at once, on the current thread.
 */
package app.ads;

import app.tasks.ActionRunnable;

/**
 * Starts an ad object's network load after its load start was recorded. Kind 26 is that step.
 * The task is built with the general constructor: payload the loader, source the context
 * provider, context the ad-unit parameters, holder the ad object and request the ad request.
 */
public final class NetworkLoadTask implements Runnable {
    public final AdLoadTask task;
    public final int kind;

    public NetworkLoadTask(AdLoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // LoadTaskHolder wraps the whole task so the action can reach it. A slot holding the wrong
        // type fails here with a ClassCastException.
        new ActionRunnable((com.appodeal.ads.AdObject) task.holder,
                (com.appodeal.ads.modules.common.internal.context.ContextProvider) task.source,
                (com.appodeal.ads.AdUnitParams) task.context,
                new com.appodeal.ads.LoadTaskHolder(task),
                (com.appodeal.ads.AdRequest) task.request).run();
    }
}
