/*
 * Acts as a LoadedMarkupHandler, a Flow and a consent source at once, with target holding whatever
 * object the chosen role needs. No method checks role, so callers must use the methods that match
 * the target they passed. onMarkupLoaded builds a new VastNetworkParams from the target's request
 * data and source plus the fetched content. It posts that copy as message 1 to the MarkupFetch
 * handler reached through the adapter. collect delegates to the target flow, and execute and
 * request both read the shared regulator store.
 */
package com.appodeal.ads.adapters.iab.unified;

import android.os.Handler;

import app.tasks.CallbackAdapter;

import com.appodeal.ads.adapters.iab.vast.unified.VastNetworkParams;
import com.appodeal.ads.regulator.shared.RegulatorPreferences;
import com.appodeal.ads.regulator.shared.SharedStateHolder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import androidx.activity.LazyValueFactory;

/**
 * One object for several small jobs; role picks the job and what target is.
 * Role 1 (target: VastNetworkParams) copies the parameters with a fetched VAST document and posts
 * the copy to the fetch's handler as message 1. Role 2 is the IAB consent config of the Bidon
 * settings: execute and request give the current IAB consent. Role 7 (target: Flow) is a stage of
 * a flow that passes every value on.
 */
public final class AppSetIdSuccessListener implements LoadedMarkupHandler, Flow<Object> {
    public final Object target;
    public final int role;

    public AppSetIdSuccessListener(int role) {
        this(null, role);
    }

    public AppSetIdSuccessListener(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public void onMarkupLoaded(String content, CallbackAdapter adapter) {
        VastNetworkParams params = (VastNetworkParams) target;
        // The original params stay as they are; only content differs in the copy.
        VastNetworkParams copy = new VastNetworkParams(params.requestData, params.source, content);
        // adapter.target must be a MarkupFetch, as MarkupFetch.run passes itself. The message then
        // reaches its handleMessage on the main looper and goes on to listener.onLoaded.
        Handler handler = ((MarkupFetch) adapter.target).handler;
        handler.sendMessage(handler.obtainMessage(1, copy));
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        // Adds nothing: values, completion and exceptions are the target flow's own.
        return ((Flow<Object>) target).collect(collector, continuation);
    }

    /** The current IAB consent: the shared store's consent strings and IAB preferences as one JSON object. */
    public Object execute(Continuation continuation) {
        // The shared store is read at call time, so each call reflects the store's values at that
        // moment.
        RegulatorPreferences store = (RegulatorPreferences) SharedStateHolder.instanceLazy.getValue();
        return new LazyValueFactory(store, 6).invoke();
    }

    /** The same IAB consent as execute; the arguments are not read, the shared store holds the values. */
    public Object request(Object first, boolean flag, Object second, Object third, Continuation continuation) {
        return execute(continuation);
    }
}
