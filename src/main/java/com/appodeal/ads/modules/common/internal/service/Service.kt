/*
 * Sets the contract every service module follows: a name and two suspend lifecycle steps, which
 * callers must run from a coroutine. Sub-interfaces add one capability each: crash reports,
 * events, revenue tracking and purchase validation. A single module can implement several of them.
 */
package com.appodeal.ads.modules.common.internal.service

import android.content.Context

/**
 * A service module of the SDK (crash reporting, analytics, attribution, revenue, purchase validation),
 * started in two steps by ServiceInitializer.
 */
interface Service {
    val name: String

    /** Runs before the SDK itself initializes. */
    suspend fun preInitialize(context: Context)

    /** Starts the service. */
    suspend fun initialize(context: Context)
}

/** A crash reporter: receives breadcrumbs and error reports. */
interface CrashReportingService : Service {
    fun isBreadcrumbsEnabled(): Boolean
    /**
     * Attribute values may be null, as the map type allows.
     */
    fun addBreadcrumb(key: String, attributes: Map<String, Any?>)
    fun sendError(error: Throwable)
}

/** An analytics or attribution service: receives the SDK's events. */
interface EventService : Service {
    /**
     * Payload values may be null as well; the keys may not.
     */
    fun logEvent(name: String, payload: Map<String, Any?>)
}

/** A service that receives ad revenue. */
interface RevenueService : Service {
    fun trackRevenue(revenueInfo: com.appodeal.ads.revenue.RevenueInfo)
}

/** A service that validates in-app purchases. */
interface PurchaseValidationService : Service {
    /**
     * Suspends until the check completes, so it is called from a coroutine like the lifecycle
     * steps.
     */
    suspend fun validatePurchase(sku: String, purchaseToken: String): Boolean
}
