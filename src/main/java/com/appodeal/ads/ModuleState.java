/*
 * A single flag shared across the whole process.
 */
package com.appodeal.ads;

/**
 * State of the SDK's services module: whether its event pipeline has been built.
 */
public final class ModuleState {

    public static final ModuleState INSTANCE = new ModuleState();

    /**
     * Declared volatile so that a write on one thread is seen by readers on other threads.
     */
    public volatile boolean pipelineCreated;
}
