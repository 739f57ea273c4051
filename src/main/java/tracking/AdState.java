/*
 * Keeps one-shot checks as atomic flags. Each check method flips its flag with compareAndSet, so
 * exactly one caller, on any thread, sees true. The public flags are meant to be flipped the same
 * way by callers, and reported collects event codes in the order they were reported.
 */
package tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One-shot state of an ad's events, safe across threads: each check passes only for the first
 * call of its kind. Events reported once (7 error, 10 shown, 11 finished) are kept in order.
 */
public final class AdState {
    public final AtomicBoolean shownReported = new AtomicBoolean(false);
    public final AtomicBoolean finishReported = new AtomicBoolean(false);
    public final AtomicBoolean errorReported = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Iterating needs a lock on the list itself, as with any synchronized list.
     */
    public final List<Integer> reported = Collections.synchronizedList(new ArrayList<Integer>());

    private final AtomicBoolean impressionTracked = new AtomicBoolean(false);
    private final AtomicBoolean rewardTracked = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean completed = new AtomicBoolean(false);

    /** True for the first impression (reward false) or the first reward (reward true). */
    public boolean checkImpression(boolean reward) {
        // Impression and reward use separate flags, so after checkImpression(false) has returned
        // true, checkImpression(true) still returns true the first time.
        return (reward ? rewardTracked : impressionTracked).compareAndSet(false, true);
    }

    /** True for the first start. */
    public boolean checkStart() {
        return started.compareAndSet(false, true);
    }

    /** True for the first completion, whether it succeeded or failed. */
    public boolean checkCompletion(boolean success) {
        // success is not used, so a failed completion blocks a later successful one.
        return completed.compareAndSet(false, true);
    }

    public void report(int event) {
        // Appends on every call, repeats included; nothing here checks the code against the flags.
        reported.add(event);
    }
}
