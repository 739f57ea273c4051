package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Stands in for the Appodeal SDK core's load tracker (not served): counts the load starts of each ad
 * type on its own scope.
 */
public class LoadTracker {

    public final Lazy scope = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
    public final Map<AdType, AtomicInteger> loadStarts = new ConcurrentHashMap<>();
}
