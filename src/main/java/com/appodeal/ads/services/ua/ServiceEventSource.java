/*
 * Feeds events into the pipeline's events flow through a suspending handle call. The event is
 * emitted, the call suspends if emit suspends, and it returns Unit once the emission completes. A
 * failure delivered on resume is rethrown. Only the pipeline reference is held, so every source
 * built on the same pipeline feeds the same flow.
 */
package com.appodeal.ads.services.ua;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Where the SDK's service events enter the ServiceEventPipeline: handle emits an event into its flow.
 */
public final class ServiceEventSource {

    public final ServiceEventPipeline pipeline;

    public ServiceEventSource(ServiceEventPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public Object handle(Object event, Continuation completion) {
        ServiceEventContinuation frame;
        if (completion instanceof ServiceEventContinuation
                && (((ServiceEventContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ServiceEventContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ServiceEventContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                // Whether emit suspends depends on the flow behind events. An event that is not a
                // ServiceEvent throws ClassCastException before anything is emitted.
                Object step = pipeline.events.emit((ServiceEvent) event, frame);
                if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return step;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
