/*
 * Tracks the app's current activity for the SDK. setApplicationContext stores the application
 * context and hooks ActivityLifecycleTracker into it once per Application instance; activityRef,
 * pausedRef and activityWatcher come from ProviderState. getResumedActivity reads the weak
 * references directly. awaitResumedActivity is a hand-written suspend function that waits on
 * activityWatcher.flow for a value passing the check. applicationContext is volatile, so reads
 * made outside the lock see the latest value.
 */
package com.appodeal.ads.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.appodeal.ads.analytics.breadcrumbs.ConditionCheck;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowKt;
import providers.ProviderState;

/**
 * The SDK's activity provider: registers ActivityLifecycleTracker on the application once it is given
 * the application context, and serves the resumed activity from the state the tracker keeps.
 */
public final class ActivityProviderImpl extends ProviderState implements ActivityProvider {

    public final ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(this);
    private Application registeredTo;
    public volatile Context applicationContext;

    /**
     * Keeps the application context and, on the first call for an application, registers the
     * lifecycle tracker as activity and component callbacks of the application.
     */
    public synchronized void setApplicationContext(Context context) {
        // Falls back to the given context itself when it reports no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationContext = appContext;
        // Example: two calls with the same Application register once, while a call whose context
        // is not an Application stores it but registers nothing. The synchronized method keeps two
        // threads from both registering.
        if (appContext instanceof Application && appContext != registeredTo) {
            registeredTo = (Application) appContext;
            ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
            appContext.registerComponentCallbacks(tracker);
        }
    }

    /** The activity last resumed and not paused since: null once it is paused or destroyed. */
    @Override
    public Activity getResumedActivity() {
        // Each reference is copied to a local first, so a concurrent update cannot swap it between
        // the null check and get().
        WeakReference<Activity> ref = activityRef;
        Activity activity = ref != null ? ref.get() : null;
        WeakReference<Activity> paused = pausedRef;
        // Example: resumed A with paused A gives null, and resumed A with paused B gives A. With
        // both referents cleared, null equals null and null is returned.
        return paused != null && paused.get() == activity ? null : activity;
    }

    /**
     * Suspends until the activity watcher holds a live activity (ConditionCheck case 4) and returns
     * it; the frame is ResumeActivityContinuation.
     */
    @Override
    public Object awaitResumedActivity(Continuation completion) {
        ResumeActivityContinuation frame;
        // A frame whose label has the top bit set is this function's own frame being resumed:
        // label 0x80000001 becomes 1 after the subtraction. Any other continuation gets a new
        // frame wrapping it.
        if (completion instanceof ResumeActivityContinuation
                && (((ResumeActivityContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeActivityContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeActivityContinuation(this, completion);
        }
        Object result;
        switch (frame.label) {
            case 0:
                // Moving to label 1 before calling first means a later resumption lands in case 1.
                frame.lastOwner = this;
                frame.label = 1;
                // Completes with the first emitted value for which the case-4 check holds.
                result = FlowKt.first(activityWatcher.flow, (value, cont) -> new ConditionCheck(4, value).check(), frame);
                // On suspension the marker goes back to the caller, and the value arrives later
                // through frame.result.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // Rethrows a failure delivered to the frame, such as cancellation.
                ResultKt.throwOnFailure(frame.result);
                result = frame.result;
                break;
            default:
                // Any other label is a state this function never sets.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The flow value is a WeakReference whose referent may already be gone, so null can be
        // returned.
        return ((WeakReference<?>) result).get();
    }
}
