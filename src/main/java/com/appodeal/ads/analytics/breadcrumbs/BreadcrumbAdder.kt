/*
 * Hands one breadcrumb to crash reporters once services appear. run waits on the client's state
 * flow, keeps the crash reporting services with breadcrumbs enabled, and only then builds the
 * breadcrumb. Any failure is logged and returned as a failed Result.
 */
package com.appodeal.ads.analytics.breadcrumbs

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.CrashReportingService
import com.google.android.gms.internal.appset.MultiRoleClient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

internal class BreadcrumbAdder(
    private val client: MultiRoleClient,
    private val breadcrumbSource: () -> BreadcrumbKey
) {

    // Waits for a non-empty set of services, then hands the breadcrumb to every crash reporter that accepts breadcrumbs.
    @JvmName("run")
    suspend fun run(): Result<Unit> = runCatching {
        // first suspends until a non-empty set is emitted, so a set holding no qualifying reporter
        // still ends the wait and nothing is added.
        val crashReporters = (client.second as StateFlow<Set<*>>)
            .first { it.isNotEmpty() }
            .filterIsInstance<CrashReportingService>()
            .filter { it.isBreadcrumbsEnabled() }

        if (crashReporters.isNotEmpty()) {
            // breadcrumbSource is called only when at least one reporter will receive it.
            val breadcrumb = breadcrumbSource()
            crashReporters.forEach { crashService ->
                crashService.addBreadcrumb(breadcrumb.key, breadcrumb.attributes)
            }
        }
    }.onFailure { t ->
        logInternal("SDK", "Error during breadcrumb adding: ${t.message}")
    }
}
