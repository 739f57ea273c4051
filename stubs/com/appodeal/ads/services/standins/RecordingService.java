package com.appodeal.ads.services.standins;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.service.Service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base of the stand-ins for the SDK's outside service modules (crash reporting, analytics,
 * attribution, revenue, purchase validation; none is served): records its two start steps and every
 * call it gets, in order, as text.
 */
public abstract class RecordingService implements Service {

    private final String name;
    public final List<String> records = new CopyOnWriteArrayList<>();
    public volatile boolean preInitialized;
    public volatile boolean initialized;

    protected RecordingService(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object preInitialize(Context context, Continuation<? super Unit> continuation) {
        preInitialized = true;
        records.add("preInitialize");
        return Unit.INSTANCE;
    }

    @Override
    public Object initialize(Context context, Continuation<? super Unit> continuation) {
        initialized = true;
        records.add("initialize");
        return Unit.INSTANCE;
    }
}
