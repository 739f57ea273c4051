/*
 * A hand-written coroutine body. invoke makes a fresh copy through create and runs invokeSuspend,
 * which starts one suspending step chosen by kind. If that step suspends, the body finishes when
 * it is resumed. label records how far it got, so the same object serves both the first run and
 * the resume. Only kind 5 uses the step's result afterwards.
 */
package com.appodeal.ads;

import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbAdder;
import com.appodeal.ads.modules.common.internal.service.CrashReportingService;
import com.appodeal.ads.services.ua.ServiceEvent;
import com.appodeal.ads.services.ua.ServiceEventPipeline;
import com.google.android.gms.internal.appset.MultiRoleClient;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The SDK's background steps that report to its services, one per kind: 4 hands a breadcrumb to the
 * crash-reporting services (BreadcrumbAdder), 5 hands an error to them once one is registered, 12 hands
 * a service event of the ServiceEventPipeline to its ServicesProvider.
 */
public final class ErrorReportRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    /** The breadcrumb client (MultiRoleClient, kinds 4 and 5) or the ServiceEventPipeline (kind 12). */
    public final Object owner;
    /** The breadcrumb supplier (kind 4) or the error (kind 5). */
    public final Object argument;
    /** The value this step was started with: the service event for kind 12. */
    public Object value;
    /**
     * label is 0 before the step starts and 1 once it has started. Any other value means resume
     * came before invoke.
     */
    public int label;

    public ErrorReportRequest(Object owner, Object argument, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * This constructor leaves argument null. That suits kind 12, whose input arrives as the value
     * passed to invoke.
     */
    public ErrorReportRequest(Object owner, Continuation continuation, int kind) {
        this(owner, null, continuation, kind);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Copies owner, argument and kind and keeps the value, so each invoke runs on its own
        // instance with its own label.
        ErrorReportRequest request = new ErrorReportRequest(owner, argument, completion, kind);
        request.value = value;
        return request;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((ErrorReportRequest) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // label is set before the step starts, so a resume after suspension lands in case
                // 1.
                label = 1;
                Object step;
                switch (kind) {
                    case 4:
                        step = new BreadcrumbAdder((MultiRoleClient) owner, (Function0) argument).run(this);
                        break;
                    case 5:
                        // Suspends until the owner's flow emits a non-empty set of services, then
                        // resumes with that set.
                        step = FlowKt.first((Flow) ((MultiRoleClient) owner).second, (services, cont) -> !((Set) services).isEmpty(), this);
                        break;
                    // Any kind other than 4 and 5 is handled as kind 12, so value must be a
                    // ServiceEvent.
                    default: {
                        ServiceEvent event = (ServiceEvent) value;
                        step = ((ServiceEventPipeline) owner).services.logEvent(event.name, event.payload, event.service, this);
                        break;
                    }
                }
                // If the step suspended, the marker is returned, and the result arrives later
                // through case 1.
                if (step == suspended) {
                    return suspended;
                }
                result = step;
                break;
            }
            case 1:
                // On resume, result holds what the step finished with, or its failure, which is
                // rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (kind == 5) {
            // Only the CrashReportingService members of the set receive the error. For example, a
            // set holding one analytics service and one crash service sends it once.
            for (Object service : (Set) result) {
                if (service instanceof CrashReportingService) {
                    ((CrashReportingService) service).sendError((Throwable) argument);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
