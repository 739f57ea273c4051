/*
 * Gets the app-set id info once and shares it, written as coroutine state machines that Java can
 * call. getAppSetId and getAppSetIdScope each suspend on getAppSetIdInfo and read one property of
 * its result. getAppSetIdInfo first reads the volatile info without locking. Otherwise it takes
 * the mutex, checks info again and fetches through AdvertisingBackgroundTask, so concurrent first
 * callers trigger only one fetch. A failed fetch leaves info null, so the next call fetches again.
 */
package com.appodeal.advertising;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Fetches the app-set id from Play services once (the first caller fetches under a mutex, later
 * callers get the kept value) and gives its id and scope.
 */
public final class AppSetIdReceiver {

    /**
     * Guards the fetch. Every path after a granted lock unlocks it: on a kept value, on success
     * and on failure.
     */
    public final Mutex mutex = MutexKt.Mutex(false);
    public volatile AppSetIdInfo info;

    /** Returns the AppSetIdInfo, fetching it on the first call; a failed fetch throws. */
    public Object getAppSetIdInfo(Object context, Continuation completion) {
        AppSetIdFetchContinuation frame;
        // A frame whose label has the sign bit set is this method being resumed. Clearing the bit
        // gives the state to continue from, and any other completion gets a new frame.
        if (completion instanceof AppSetIdFetchContinuation
                && (((AppSetIdFetchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (AppSetIdFetchContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AppSetIdFetchContinuation(this, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object step;
        switch (frame.label) {
            case 0:
                // Fast path: a kept value is returned without touching the mutex.
                if (info != null) {
                    return info;
                }
                frame.receiver = this;
                frame.mutex = mutex;
                frame.context = context;
                // The label is set before locking, so a lock that suspends resumes this method at
                // case 1.
                frame.label = 1;
                step = mutex.lock(null, frame);
                if (step == suspended) {
                    return step;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            case 2:
                try {
                    // Resumed with the fetch result. The finally unlocks whether the fetch
                    // succeeded or threw, and a failure leaves info null.
                    ResultKt.throwOnFailure(frame.result);
                    info = (AppSetIdInfo) frame.result;
                } finally {
                    frame.mutex.unlock(null);
                }
                return info;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The mutex is held from here on.
        if (info != null) {
            // Another caller finished the fetch while this one waited for the lock, so the kept
            // value is used and the lock is released.
            frame.mutex.unlock(null);
            return info;
        }
        // Set before the call, so a fetch that suspends resumes at case 2, which stores the result
        // and unlocks.
        frame.label = 2;
        try {
            step = new AdvertisingBackgroundTask((Context) frame.context).fetchAppSetId(frame);
        } catch (Throwable error) {
            // A fetch that throws without suspending must still release the lock, or every later
            // caller would wait on it.
            frame.mutex.unlock(null);
            throw error;
        }
        if (step == suspended) {
            return step;
        }
        frame.mutex.unlock(null);
        info = (AppSetIdInfo) step;
        return info;
    }

    /** Returns the app-set id. */
    public Object getAppSetId(Object context, Continuation completion) {
        GetAppSetIdContinuation frame;
        if (completion instanceof GetAppSetIdContinuation
                && (((GetAppSetIdContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (GetAppSetIdContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetAppSetIdContinuation(this, completion);
        }
        Object step;
        switch (frame.label) {
            case 0:
                frame.label = 1;
                // This frame is not a fetch frame, so getAppSetIdInfo makes its own. If it
                // suspends, it later resumes this method at case 1 with the info.
                step = getAppSetIdInfo(context, frame);
                if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return step;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                step = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return ((AppSetIdInfo) step).getId();
    }

    /** Returns the scope of the app-set id (AppSetIdInfo.SCOPE_APP or SCOPE_DEVELOPER). */
    public Object getAppSetIdScope(Object context, Continuation completion) {
        GetAppSetIdScopeContinuation frame;
        if (completion instanceof GetAppSetIdScopeContinuation
                && (((GetAppSetIdScopeContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (GetAppSetIdScopeContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetAppSetIdScopeContinuation(this, completion);
        }
        Object step;
        switch (frame.label) {
            case 0:
                frame.label = 1;
                step = getAppSetIdInfo(context, frame);
                if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return step;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                step = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Same flow as getAppSetId, except that it reads the scope instead of the id.
        return ((AppSetIdInfo) step).getScope();
    }
}
