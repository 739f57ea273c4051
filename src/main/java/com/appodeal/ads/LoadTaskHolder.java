/*
 * A plain holder of one untyped task reference, set once in the constructor.
 */
package com.appodeal.ads;

/**
 * Holds the load task of an ad object while its network load runs.
 */
public final class LoadTaskHolder {

    public final Object task;

    public LoadTaskHolder(Object task) {
        this.task = task;
    }
}
