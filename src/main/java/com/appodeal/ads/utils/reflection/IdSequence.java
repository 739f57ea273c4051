/*
 * Atomic counter: each next call increments and returns the new value, so IdSequence(5) yields 6,
 * 7, 8. Concurrent callers get distinct ids until the int wraps past Integer.MAX_VALUE.
 */
package com.appodeal.ads.utils.reflection;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out consecutive ids, starting after the given one.
 */
public final class IdSequence {

    private final AtomicInteger last;

    public IdSequence(int start) {
        this.last = new AtomicInteger(start);
    }

    public int next() {
        return last.incrementAndGet();
    }
}
