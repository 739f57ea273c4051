package com.appodeal.ads

import android.app.Activity
import android.app.AlertDialog
import android.webkit.WebView
import app.ads.AdDataHolder
import app.tasks.CallbackAdapter
import android.content.Context
import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbTracker
import com.appodeal.ads.analytics.breadcrumbs.ErrorReportingTask
import com.appodeal.ads.adapters.iab.unified.ConsentStepHolder
import com.appodeal.ads.context.ContextProviderHolder
import com.appodeal.ads.context.ContextSynchronizer
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.Service
import com.appodeal.ads.networking.JsonResponseCache
import com.appodeal.ads.networking.cache.ConfigResponseCache
import com.appodeal.ads.networking.cache.InitResponseCache
import com.appodeal.ads.networking.cache.TtlJsonCache
import com.appodeal.ads.networking.processors.ResponseProcessor
import com.appodeal.ads.regulator.shared.PreferenceChangeListener
import com.appodeal.ads.regulator.shared.RegulatorPreferences
import com.appodeal.ads.regulator.shared.SharedStateHolder
import com.appodeal.ads.regulator.usecases.ConsentFormCallback
import com.appodeal.ads.regulator.usecases.ConsentUseCase
import com.appodeal.ads.regulator.usecases.AwaitResumedActivityUseCase
import com.appodeal.ads.services.ServiceModuleRegistry
import com.appodeal.ads.services.ServiceInitializer
import com.appodeal.ads.services.ServicesProvider
import com.appodeal.ads.services.standins.AnalyticsStandIn
import com.appodeal.ads.services.standins.AttributionStandIn
import com.appodeal.ads.services.standins.CrashReportingStandIn
import com.appodeal.ads.services.standins.PurchaseValidationStandIn
import com.appodeal.ads.services.standins.RevenueStandIn
import com.appodeal.ads.services.ua.ServiceEventSource
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.storage.SharedPrefsStorage
import com.appodeal.ads.utils.session.SessionTracker
import com.appodeal.advertising.AdvertisingProfileFetcher
import com.appodeal.advertising.AppSetIdReceiver
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentStatus
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import storage.formDirectory

/**
 * Stand-in for the consent and plumbing steps of the ad SDK's core, which can't be had: what
 * MediationCore.initialize starts, as the core would, and what each step got back (for the host to read).
 */
object CoreSteps {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The service modules: stand-ins of crash reporting, analytics, attribution, revenue, purchase validation. */
    @JvmField
    val services: List<Service> = listOf(
        CrashReportingStandIn(), AnalyticsStandIn(), AttributionStandIn(), RevenueStandIn(), PurchaseValidationStandIn()
    )

    /** The response caches by request path; the core's response processor saves each JSON answer in its cache. */
    @JvmField
    val responseCaches = ConcurrentHashMap<String, JsonResponseCache>()

    @JvmField
    val responseProcessor = ResponseProcessor { request, response -> responseCaches[request.path]?.save(response.json) }

    /** Kept here: the preferences hold their listeners weakly. */
    @JvmField
    var iabWatcher: PreferenceChangeListener? = null

    /** What the steps got: kotlin.Result values, or the profile. */
    @JvmField @Volatile
    var consentUpdate: Any? = null
    @JvmField @Volatile
    var consentForm: Any? = null
    /** How the shown consent form ended: ConsentFormDismissed or ConsentFormError (dismissed with an error). */
    @JvmField @Volatile
    var consentDismissal: Any? = null
    @JvmField @Volatile
    var advertisingProfile: Any? = null
    @JvmField @Volatile
    var appSetId: Any? = null

    /**
     * Registers the activity provider's lifecycle tracker, starts the sessions, opens the response
     * caches, starts the service-event pipeline, initializes the service modules and registers them once
     * the pipeline collects (which lets the breadcrumbs go out), then fetches the advertising profile and
     * the app-set id.
     */
    @JvmStatic
    fun plumbing(context: Context) {
        val appContext = context.applicationContext
        ContextSynchronizer.INSTANCE.setApplicationContext(appContext)
        val activityProvider = ContextSynchronizer.INSTANCE.delegate
        // The session timeout is a setting of the core: the system property appodeal.session.timeout (ms).
        val sessionTimeout = java.lang.Long.getLong("appodeal.session.timeout", 30_000L)
        SessionTracker(appContext, activityProvider, activityProvider.stateWatcher.flow, 10, sessionTimeout).start()
        val storage = SharedPrefsStorage(appContext.getSharedPreferences("apd_responses", Context.MODE_PRIVATE))
        responseCaches["init"] = InitResponseCache(storage)
        responseCaches["config"] = ConfigResponseCache(KeyValueStorage(storage))
        responseCaches["waterfall"] = TtlJsonCache("waterfall_response", KeyValueStorage(storage))
        val serviceEvents = (ServiceModuleRegistry.serviceEventSource.value as ServiceEventSource).pipeline.events
        scope.launch {
            val initializer = ServiceModuleRegistry.serviceInitializer.value as ServiceInitializer
            for (service in services) {
                val result = initializer.preInitialize(service, appContext)
                logInternal("Services", "${service.name} pre-initialize: $result")
            }
            for (service in services) {
                val result = initializer.initialize(service, appContext)
                logInternal("Services", "${service.name} initialize: $result")
            }
            serviceEvents.subscriptionCount.first { it != 0 }
            @Suppress("UNCHECKED_CAST")
            (BreadcrumbTracker.INSTANCE.scope.second as MutableStateFlow<Set<Service>>).value = services.toSet()
            (ServiceModuleRegistry.servicesProvider.value as ServicesProvider).services.value = services
        }
        scope.launch(Dispatchers.IO) {
            advertisingProfile = AdvertisingProfileFetcher(appContext).fetch()
            appSetId = runCatching { AppSetIdReceiver().getAppSetId(appContext) }
        }
    }

    /** Watches the IAB preferences, then updates the consent. */
    @JvmStatic
    fun consent(context: Context) {
        val appContext = context.applicationContext
        val watcher = PreferenceChangeListener(SharedStateHolder.instanceLazy.value as RegulatorPreferences)
        iabWatcher = watcher
        appContext.getSharedPreferences(appContext.packageName + "_preferences", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(watcher)
        updateConsent(appContext)
    }

    /**
     * Once the SDK's context provider has a resumed activity (the regulator's use case AwaitResumedActivityUseCase waits for it):
     * the consent-info update, then the consent form; a failed update is reported to the crash-reporting
     * services.
     */
    @JvmStatic
    fun updateConsent(context: Context) {
        val appContext = context.applicationContext
        consentUpdate = null
        consentForm = null
        scope.launch {
            val activityProvider = ContextProviderHolder.INSTANCE.provider.activityProvider
            val activity = AwaitResumedActivityUseCase(ConsentStepHolder(ContextProviderHolder.INSTANCE.provider, 13)).invoke() as Activity
            val parameters = ConsentUpdateRequestParametersAsync(appContext, { activityProvider.resumedActivity ?: activity }, false)
            val update = suspendCancellableCoroutine<Result<Any?>> {
                ConsentManager.requestConsentInfoUpdate(parameters, ConsentFormCallback(it))
            }
            consentUpdate = update
            update.exceptionOrNull()?.let { ErrorReportingTask(BreadcrumbTracker.INSTANCE.scope, it).run() }
            if (update.isSuccess) {
                consentForm = ConsentUseCase().loadConsentInfo(activity)
                if (ConsentManager.consentInformation?.status == ConsentStatus.Required) showForm(activity)
            }
        }
    }

    /**
     * Loads the consent form and shows it on the activity in a dialog with the saved form HTML; its
     * dismissal, a form that can't be shown or a load failure end the step through CallbackAdapter.
     */
    @JvmStatic
    fun showForm(activity: Activity) {
        consentDismissal = null
        scope.launch {
            consentDismissal = suspendCancellableCoroutine<Any> { continuation ->
                val dismissed = CallbackAdapter(AdDataHolder(continuation), 0)
                ConsentManager.load(activity, { form ->
                    runCatching {
                        // UMP's own form is not served: its saved form HTML is shown instead.
                        val html = form.html ?: File(activity.cacheDir.formDirectory, "form.html").readText()
                        val page = WebView(activity)
                        page.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                        AlertDialog.Builder(activity).setView(page).setPositiveButton("Close", null)
                            .setOnDismissListener { dismissed.onConsentFormDismissed(null) }.show()
                    }.onFailure { dismissed.onConsentFormDismissed(ConsentManagerError.InternalError(it.message, it)) }
                }, CallbackAdapter(dismissed, 0))
            }
        }
    }
}
