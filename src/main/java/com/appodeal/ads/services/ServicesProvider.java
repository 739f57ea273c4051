/*
 * Three suspending entry points, logEvent, trackRevenue and validatePurchase, all start by waiting
 * until the services flow holds a non-empty list. They then dispatch to the services of the
 * matching interface. Every call made before the SDK registers services stays suspended. Each
 * method keeps its arguments in its own continuation frame, so they survive a suspension.
 * validatePurchase can suspend a second time while a validation service answers.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.modules.common.internal.service.EventService;
import com.appodeal.ads.modules.common.internal.service.PurchaseValidationService;
import com.appodeal.ads.modules.common.internal.service.RevenueService;
import com.appodeal.ads.modules.common.internal.service.Service;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Hands events, revenue and purchase validations to the SDK's service modules. Each call first waits
 * until the initialized services are registered in {@link #services}.
 */
public final class ServicesProvider {

    /** The initialized service modules; empty until the SDK registers them. */
    public final MutableStateFlow<List<Service>> services = StateFlowKt.MutableStateFlow(Collections.<Service>emptyList());

    /**
     * Returns the first non-empty list held by services, at once if one is already there. A call
     * that has received its list is not affected by later changes to the flow.
     */
    private Object awaitServices(Continuation continuation) {
        return FlowKt.first(services, (list, cont) -> !((List) list).isEmpty(), continuation);
    }

    /**
     * Logs an event on every event service, or only on the one named adapterName when that is set.
     */
    public Object logEvent(Object name, Object payload, Object adapterName, Continuation completion) {
        ServiceCallContinuation frame;
        if (completion instanceof ServiceCallContinuation
                && (((ServiceCallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ServiceCallContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ServiceCallContinuation(this, (ContinuationImpl) completion);
        }
        Object list;
        switch (frame.label) {
            case 0:
                frame.service = this;
                frame.name = (String) name;
                frame.payload = (Map) payload;
                frame.adapterName = (String) adapterName;
                // The label is set before awaiting, so a resume goes to case 1 with the list as
                // the frame's result.
                frame.label = 1;
                list = awaitServices(frame);
                if (list == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return list;
                }
                break;
            case 1:
                // A failure delivered on resume, such as a cancellation, is rethrown here rather
                // than handled.
                ResultKt.throwOnFailure(frame.result);
                list = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // With adapterName null, every EventService gets the event. With adapterName "X", only
        // services whose getName() equals "X" get it, and if none matches the event is dropped
        // without notice.
        for (Object service : (List) list) {
            if (service instanceof EventService
                    && (frame.adapterName == null || frame.adapterName.equals(((Service) service).getName()))) {
                ((EventService) service).logEvent(frame.name, frame.payload);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the revenue of a shown ad to every revenue service.
     */
    public Object trackRevenue(Object revenueInfo, Continuation completion) {
        RevenueInfoContinuation frame;
        if (completion instanceof RevenueInfoContinuation
                && (((RevenueInfoContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RevenueInfoContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RevenueInfoContinuation(this, (ContinuationImpl) completion);
        }
        Object list;
        switch (frame.label) {
            case 0:
                frame.service = this;
                frame.revenueInfo = (RevenueInfo) revenueInfo;
                frame.label = 1;
                list = awaitServices(frame);
                if (list == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return list;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                list = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Every RevenueService receives the same RevenueInfo, in list order; services of other
        // types are skipped.
        for (Object service : (List) list) {
            if (service instanceof RevenueService) {
                ((RevenueService) service).trackRevenue(frame.revenueInfo);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Asks the first purchase-validation service whether the purchase is valid and tells the
     * callback; with no such service the purchase counts as not valid.
     */
    public Object validatePurchase(Object sku, Object token, Object callback, Continuation completion) {
        PurchaseValidateContinuation frame;
        if (completion instanceof PurchaseValidateContinuation
                && (((PurchaseValidateContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (PurchaseValidateContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PurchaseValidateContinuation(this, (ContinuationImpl) completion);
        }
        // This method has two suspension points: label 1 waits for the services list, label 2 for
        // the validation result. Both resume paths share the failure check below.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object step;
        switch (frame.label) {
            case 0:
                frame.sku = sku;
                frame.token = token;
                frame.callback = (InAppPurchaseValidateCallback) callback;
                frame.label = 1;
                step = awaitServices(frame);
                if (step == suspended) {
                    return step;
                }
                break;
            case 1:
            case 2:
                ResultKt.throwOnFailure(frame.result);
                step = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Label 1 here means the list has just arrived and a service must be chosen. Label 2 means
        // the store's answer has arrived, so the lookup is skipped.
        if (frame.label == 1) {
            // Only the first PurchaseValidationService in list order is used, even if several are
            // registered.
            for (Object service : (List) step) {
                if (service instanceof PurchaseValidationService) {
                    frame.store = (PurchaseValidationService) service;
                    break;
                }
            }
            if (frame.store == null) {
                frame.callback.onInAppPurchaseValidateFail((String) frame.sku);
                return Unit.INSTANCE;
            }
            // Label 2 is set before the store call, so a resume goes straight to reading its
            // Boolean answer.
            frame.label = 2;
            step = frame.store.validatePurchase((String) frame.sku, (String) frame.token, frame);
            if (step == suspended) {
                return step;
            }
        }
        // The answer is unboxed as a Boolean: true reports success for the sku, false reports
        // failure.
        if ((Boolean) step) {
            frame.callback.onInAppPurchaseValidateSuccess((String) frame.sku);
        } else {
            frame.callback.onInAppPurchaseValidateFail((String) frame.sku);
        }
        return Unit.INSTANCE;
    }
}
