@file:JvmName("FlowErrors")

package com.appodeal.ads.services.ua

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Flow.catch for the Java stages of the ServiceEventPipeline (its JVM name is a Java keyword).
 */
fun <T> catchErrors(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)
