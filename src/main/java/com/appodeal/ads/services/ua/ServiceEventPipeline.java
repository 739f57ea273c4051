package com.appodeal.ads.services.ua;

import Z4.Intrinsics;

import com.appodeal.ads.ErrorReportRequest;
import com.appodeal.ads.EventCollector;
import com.appodeal.ads.ModuleState;
import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;
import com.appodeal.ads.initializing.InitializingStep;
import com.appodeal.ads.services.ServicesProvider;

import j5.H_2;

import java.util.LinkedHashSet;

import l5.BufferOverflow;

import m5.Flow;
import m5.t_2;
import m5.u_2;

import o5.n_2;

public final class ServiceEventPipeline {
    public final ServicesProvider services;
    public final t_2 events;
    public final LinkedHashSet subscribers;

    public ServiceEventPipeline(o5.c_2 scope, ServicesProvider servicesSolution) {
        ModuleState moduleState = ModuleState.INSTANCE;
        Intrinsics.checkNotNullParameter(servicesSolution, "servicesSolution");
        this.services = servicesSolution;
        // With DROP_OLDEST, a full buffer discards the oldest pending event instead of making the
        // emitter wait.
        this.events = u_2.a(1, 2, BufferOverflow.DROP_OLDEST);
        // Insertion-ordered; adding a subscriber that is already present has no effect.
        this.subscribers = new LinkedHashSet<>();
        // Each stage of the flow runs on its own dispatcher; errors of each stage are logged.
        EventCollector eventCollector = new EventCollector(this, null);
        InitializingStep collected = new InitializingStep(this.events, 11, eventCollector);
        q5.e_2 dispatcher = H_2.a;
        Flow firstDispatched = u_2.g(collected, n_2.a);
        ServiceErrorLogger firstErrorLogger = new ServiceErrorLogger(3, null, 0);
        // This logger sits after the first dispatch, so failures from the EventCollector stage are
        // logged here, before the second stage.
        InitializingStep firstCaught = new InitializingStep(firstDispatched, 10, firstErrorLogger);
        AppSetIdSuccessListener wrapped = new AppSetIdSuccessListener(firstCaught, 7);
        ErrorReportRequest errorReportRequest = new ErrorReportRequest(this, null, 12);
        Flow secondDispatched = u_2.g(new InitializingStep(wrapped, 11, errorReportRequest), q5.d_2.c);
        ServiceErrorLogger secondErrorLogger = new ServiceErrorLogger(3, null, 1);
        // The outer logger covers the ErrorReportRequest stage; the whole chain is started in the
        // given scope.
        u_2.h(new InitializingStep(secondDispatched, 10, secondErrorLogger), scope);
    }
}
