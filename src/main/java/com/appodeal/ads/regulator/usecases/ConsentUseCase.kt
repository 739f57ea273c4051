/*
 * Gathers several unrelated callback roles in one object that keeps no state of its own. It loads
 * consent information and queues consent-info updates, suspending until a callback resumes the
 * continuation. It also reads HTTP response bodies into strings, drops expired bid tokens, and
 * acts as a subtitle-parser factory that accepts no format. Its interstitial callbacks share
 * AdManager.isShowingAd and AdManager.onComplete: closing an ad or failing to show one clears the
 * flag and runs the pending completion once. The companion marshals cue items into bytes and picks
 * the font of a family that best matches bold and italic flags.
 */
package com.appodeal.ads.regulator.usecases

import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import bundles.BundleConverter
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.adapters.iab.unified.ConsentStepHolder
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.explorestack.protobuf.SharedMarker
import com.garsadex.app.AdManager
import io.bidmachine.BidToken
import io.bidmachine.ExpirationListener
import io.bidmachine.TokenMessageSupplier
import io.bidmachine.BidTokenManager
import kotlinx.coroutines.suspendCancellableCoroutine
import ad.dispatch.Logger
import androidx.media3.common.Format
import network.ResponseBodyReader
import consent.ConsentRequestParameters
import androidx.media3.extractor.text.SubtitleParser
import app.ads.AdLoadTask
import app.ads.AppComponent
import ump.ConsentInfoState
import ump.UmpLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

/**
 * Everything this object changes lives outside it: in AdManager, BidTokenManager, ConsentManager
 * or the consent state objects. One instance can therefore serve all of its roles at once.
 */
internal class ConsentUseCase : SharedMarker, InterstitialCallbacks, ExpirationListener<BidToken>, ResponseBodyReader,
    SubtitleParser.Factory {

    /**
     * Whatever Result a ConsentFormCallback passes to the continuation is returned as is; this
     * method adds no success or failure handling of its own.
     */
    @JvmName("loadConsentInfo")
    suspend fun loadConsentInfo(context: Context): Result<Any?> {
        // The two ConsentFormCallback objects share one continuation, and the call resumes when either completes
        // it. No cancellation handler is registered, so cancelling does not stop the load.
        return suspendCancellableCoroutine { continuation ->
            ConsentManager.load(
                context,
                ConsentFormCallback(continuation),
                ConsentFormCallback(continuation)
            )
        }
    }

    /**
     * Builds one update request from the parameters and queues it as an AdLoadTask. The value that
     * the success or failure listener resumes with becomes the return value.
     */
    suspend fun requestConsentInfoUpdate(parameters: ConsentUpdateRequestParameters): Any? {
        // Async parameters supply the activity through getActivity(), all others through
        // requiredActivity. The activity itself goes to the task, and its application context is
        // used to find the provider.
        val requiredActivity = when (parameters) {
            is ConsentUpdateRequestParametersAsync -> parameters.getActivity()
            else -> parameters.requiredActivity
        }
        // Not cancellable: the call stays suspended until successListener or failureListener, which both hold the
        // continuation, resumes it.
        return suspendCoroutine { continuation ->
            UmpLog.log("[UMP] requestConsentInfoUpdate")
            // A null tag is treated as false.
            val underAge = parameters.tagForUnderAgeOfConsent ?: false
            val builder = ConsentRequestParameters()
            builder.flag = underAge
            // Only the tag is copied into a fresh object; the builder itself is not passed on.
            val requestParameters = ConsentRequestParameters()
            requestParameters.flag = builder.flag

            // The provider is looked up on every call, so the state instance is fetched again for
            // each request rather than kept here.
            val consentInfoProvider = AppComponent.from(
                requiredActivity.applicationContext
            ).consentInfoProvider

            var instance: ConsentInfoState = consentInfoProvider.get()
            // The numbers passed here and to the failure listener are used as they stand. Only the
            // success listener also receives the state instance.
            val successListener = com.appodeal.ads.initializing.InitializingStep(
                continuation,
                4,
                instance
            )
            // Both listeners wrap the same continuation, so whichever the task calls first decides
            // the result.
            val failureListener = ConsentStepHolder(continuation, 12)
            // The pending flag is set under the lock before the task is queued, so code checking
            // under the same lock sees it before the task runs.
            synchronized(instance.lock) {
                instance.updatePending = true
            }
            // The component taken from the state supplies the task's dependencies and also the
            // executor that runs it.
            val component = instance.component
            val task = AdLoadTask(
                component,
                requiredActivity,
                requestParameters,
                successListener,
                failureListener
            )
            // The task runs on the component's executor, not on the caller's thread.
            component.executor.execute(task)
        }
    }

    /**
     * Returns false for every format, which is the condition create relies on when it throws.
     */
    override fun supportsFormat(format: Format): Boolean {
        return false
    }

    override fun create(format: Format): SubtitleParser {
        // No format is supported, so callers must check supportsFormat before asking for a parser.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Merge is reported for every format, even though no parser is ever created.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE
    }

    /**
     * Reads the whole response body as UTF-8, closing the streams quietly afterwards.
     */
    @Throws(IOException::class)
    override fun i(connection: HttpURLConnection): String {
        // Both streams start as null so the finally block closes only what was opened. If
        // connection.inputStream throws, nothing is closed and that exception propagates.
        var inputStream: InputStream? = null
        var stream: ByteArrayOutputStream? = null
        try {
            inputStream = connection.inputStream
            stream = ByteArrayOutputStream()
            // The buffer is reused on every read, and ByteArrayOutputStream grows as needed, so
            // the body size is bounded only by memory.
            val buffer = ByteArray(1024)
            while (true) {
                val read = inputStream.read(buffer)
                // read returns -1 at end of stream. A 2500-byte body arrives in chunks such as
                // 1024, 1024 and 452, though reads may return fewer.
                if (read <= 0) {
                    break
                }
                stream.write(buffer, 0, read)
            }
            // Decoding runs once, after all bytes are in, so a multibyte UTF-8 character split
            // across two reads still decodes correctly. Malformed bytes become replacement
            // characters instead of throwing.
            return String(stream.toByteArray(), StandardCharsets.UTF_8)
        } finally {
            // Each cleanup step has its own try, so one failure does not skip the others. Errors
            // here never replace the returned string or an exception already thrown.
            try {
                stream?.flush()
            } catch (ignored: Throwable) {
            }
            try {
                stream?.close()
            } catch (ignored: Throwable) {
            }
            try {
                inputStream?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Expiry runs in three steps: log through a TokenMessageSupplier, remove the token from
     * BidTokenManager by its id, then destroy its ad request.
     */
    override fun onExpired(token: BidToken) {
        Logger.log("BidTokenManager", TokenMessageSupplier(token, 1))
        BidTokenManager.removeBidToken(token.id)
        token.destroyAdRequest()
    }

    override fun onInterstitialClicked() {
        Log.i("AdManager", "onInterstitialClicked")
    }

    override fun onInterstitialClosed() {
        Log.i("AdManager", "onInterstitialClosed: ad closed by user, invoking onComplete")
        // The flag is reset and onComplete cleared before the call, so the callback runs at most
        // once. A callback that shows another ad or sets a new onComplete is not undone.
        AdManager.isShowingAd = false
        val onComplete = AdManager.onComplete
        AdManager.onComplete = null
        onComplete?.invoke()
    }

    /**
     * Only logs. A pending AdManager.onComplete stays set until an ad is closed or fails to show.
     */
    override fun onInterstitialExpired() {
        Log.e("AdManager", "onInterstitialExpired: cached ad expired, auto-cache will refresh")
    }

    /**
     * Only logs. isShowingAd and onComplete are left untouched, so a caller waiting on onComplete
     * gets no signal from a load failure.
     */
    override fun onInterstitialFailedToLoad() {
        Log.e("AdManager", "onInterstitialFailedToLoad: all networks failed to fill")
    }

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        Log.i("AdManager", "onInterstitialLoaded: ad cached (isPrecache=$isPrecache)")
    }

    /**
     * Runs the same reset-then-invoke steps as onInterstitialClosed, so a failed show releases a
     * waiting caller just as a closed ad does.
     */
    override fun onInterstitialShowFailed() {
        Log.e("AdManager", "onInterstitialShowFailed: display failed, invoking onComplete")
        AdManager.isShowingAd = false
        val onComplete = AdManager.onComplete
        AdManager.onComplete = null
        onComplete?.invoke()
    }

    /**
     * isShowingAd is not set here: in these callbacks it is only ever cleared.
     */
    override fun onInterstitialShown() {
        Log.i("AdManager", "onInterstitialShown: ad displayed")
    }

    companion object {
        /**
         * Converts every item to a bundle and marshals them together with the value into bytes.
         */
        @JvmStatic
        fun encodeCues(value: Long, items: List<*>): ByteArray {
            // One converter instance handles every item in list order, so the bundles keep the
            // order of the items.
            val converter = BundleConverter(4)
            // An empty list still writes an empty list under "c". A converter result that is not a
            // Bundle throws ClassCastException.
            val bundleList = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                bundleList.add(converter.apply(iterator.next()) as Bundle)
            }
            val bundle = Bundle()
            // Keys "c" and "d" must match whatever unmarshals these bytes.
            bundle.putParcelableArrayList("c", bundleList)
            bundle.putLong("d", value)
            // Parcel.obtain can hand out a pooled parcel, which is why it is recycled as soon as
            // the bytes have been taken.
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The array is copied out before recycle, so the returned bytes outlive the parcel.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        /**
         * Picks the font of the family whose style is closest to the bold (bit 1) and italic (bit 2) flags.
         */
        @JvmStatic
        fun closestFont(family: FontFamily, styleFlags: Int): Font {
            // Flags 3 give weight 700, slant 1, and flags 0 give 400, upright.
            val style = FontStyle(
                if ((styleFlags and Typeface.BOLD) != 0) FontStyle.FONT_WEIGHT_BOLD else FontStyle.FONT_WEIGHT_NORMAL,
                if ((styleFlags and Typeface.ITALIC) != 0) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT
            )
            // Index 0 seeds the search. With a one-font family the loop never runs and that font
            // is returned.
            var font = family.getFont(0)
            var bestDistance = styleDistance(style, font.style)
            // Example with flags 1 (bold, so the target is 700 upright) and fonts 400 upright, 700
            // italic and 700 upright: the distances are 3, 2 and 0, so the third font is returned.
            for (index in 1 until family.size) {
                val candidate = family.getFont(index)
                val distance = styleDistance(style, candidate.style)
                // Strict comparison keeps the earlier font on ties.
                if (distance < bestDistance) {
                    font = candidate
                    bestDistance = distance
                }
            }
            return font
        }

        /**
         * Distance between two font styles; a slant mismatch counts like 200 weight units.
         */
        @JvmStatic
        fun styleDistance(style: FontStyle, other: FontStyle): Int {
            // Integer division drops partial steps: 650 against 700 gives 0. 400 upright against
            // 700 italic gives 3 + 2 = 5.
            return abs(style.weight - other.weight) / 100 + (if (style.slant == other.slant) 0 else 2)
        }
    }
}
