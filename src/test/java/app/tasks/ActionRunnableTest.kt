/*
 * Runs MediationCore.loadAdUnit for a banner whose network either records the ad-unit parameters
 * it is given or throws a given exception, then reads the resulting AdRequest's error. A clean
 * load leaves the error null and passes the caller's exact params object through. A JSONException
 * from the network maps to IncorrectAdunit, and any other exception maps to InternalError. load()
 * idles the main looper so that the queued work runs before the result is read.
 */
package app.tasks

import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.AdRequest
import com.appodeal.ads.AdRequestHandler
import com.appodeal.ads.MediationCore
import com.appodeal.ads.AdUnitData
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.AdObject
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.services.ua.ServiceEventManager
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.AdTypeController
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Network init and ad-unit load through the mediation core: ActionRunnable kinds 2 and 3. */
@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    /** A network whose load takes the ad unit's parameters, or throws what it is given. */
    class Network(private val failure: Exception?) : UnifiedBanner() {
        /**
         * Stays null unless load runs without a failure, so assertSame proves the very object
         * passed in arrived.
         */
        var loaded: AdUnitParams? = null

        override fun load(contextProvider: ContextProvider, params: UnifiedAdParams?, adUnitParams: AdUnitParams?, callback: UnifiedAdCallback?) {
            // Throwing from load itself is what puts the core's mapping of errors under test.
            if (failure != null) throw failure
            loaded = adUnitParams
        }

        override fun onDestroy() {}
    }

    private fun load(network: Network, params: AdUnitParams?): AdRequest {
        val request = MediationCore.loadAdUnit(RuntimeEnvironment.getApplication(), AdTypeController(AdType.Banner, AdRequestHandler()), AdObject(AdUnitData("unit"), network, null, null), params)
        // Runs the work the load posted to the main looper, so the request's outcome is set before
        // the caller reads it.
        ShadowLooper.idleMainLooper()
        // The load's analytics event builds the process-wide service-event pipeline, which starts on the main
        // looper; the test's end drops the looper's work, so the pipeline is let start before it.
        val events = ServiceEventManager.instance.pipeline.events
        val end = System.currentTimeMillis() + 10_000
        // The wait is bounded at 10 seconds; if the pipeline never subscribes, the loop just ends
        // and the test carries on.
        while (events.subscriptionCount.value == 0 && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        return request
    }

    @Test
    fun initializedNetworkLoadsTheAdUnit() {
        val network = Network(null)
        val params = object : AdUnitParams {}
        assertNull(load(network, params).error)
        assertSame(params, network.loaded)
    }

    @Test
    fun badAdUnitFailsTheLoad() {
        assertEquals(LoadingError.IncorrectAdunit, load(Network(JSONException("no ad unit id")), null).error)
        // With the same null params, only the exception type decides which error is reported.
        assertEquals(LoadingError.InternalError, load(Network(IllegalStateException()), null).error)
    }
}
