/*
 * Builds and starts the chain that handles service events. Values emitted into events pass through
 * EventCollector on the main dispatcher and then through the wrapper and ErrorReportRequest on the
 * IO dispatcher. Each half has its own ServiceErrorLogger for thrown errors, and the whole chain
 * is launched in the given scope.
 */
package com.appodeal.ads.services.ua;

import kotlin.jvm.internal.Intrinsics;

import com.appodeal.ads.ErrorReportRequest;
import com.appodeal.ads.EventCollector;
import com.appodeal.ads.ModuleState;
import com.appodeal.ads.adapters.iab.unified.AppSetIdSuccessListener;
import com.appodeal.ads.services.ServicesProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.LinkedHashSet;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;


public final class ServiceEventPipeline {
    public final ServicesProvider services;
    public final MutableSharedFlow events;
    public final LinkedHashSet subscribers;

    public ServiceEventPipeline(CoroutineScope scope, ServicesProvider servicesSolution) {
        ModuleState moduleState = ModuleState.INSTANCE;
        Intrinsics.checkNotNullParameter(servicesSolution, "servicesSolution");
        this.services = servicesSolution;
        // Replay 1 plus extra buffer 2 hold at most three events; a fourth emit while the buffer
        // is full drops the oldest and does not suspend the emitter, and a late collector still
        // sees the last event.
        this.events = SharedFlowKt.MutableSharedFlow(1, 2, BufferOverflow.DROP_OLDEST);
        this.subscribers = new LinkedHashSet<>();
        // Each stage of the flow runs on its own dispatcher; errors of each stage are logged.
        EventCollector eventCollector = new EventCollector(this, null);
        Flow collected = FlowKt.onEach(this.events, eventCollector);
        // flowOn applies only upstream, so EventCollector runs on Main while later operators run
        // on the dispatcher of the second flowOn.
        Flow firstDispatched = FlowKt.flowOn(collected, Dispatchers.getMain());
        ServiceErrorLogger firstErrorLogger = new ServiceErrorLogger(3, null, 0);
        // The catch is placed after the first flowOn, so errors from the Main stage are logged
        // before the IO stage sees them.
        Flow firstCaught = FlowErrors.catchErrors(firstDispatched, firstErrorLogger);
        AppSetIdSuccessListener wrapped = new AppSetIdSuccessListener(firstCaught, 7);
        ErrorReportRequest errorReportRequest = new ErrorReportRequest(this, null, 12);
        Flow secondDispatched = FlowKt.flowOn(FlowKt.onEach(wrapped, errorReportRequest), Dispatchers.getIO());
        ServiceErrorLogger secondErrorLogger = new ServiceErrorLogger(3, null, 1);
        // No stage runs until this launch collects the chain in scope, and the launch does not
        // block the constructor.
        FlowKt.launchIn(FlowErrors.catchErrors(secondDispatched, secondErrorLogger), scope);
        // The flag is raised only after the collector has been launched.
        moduleState.pipelineCreated = true;
    }
}
