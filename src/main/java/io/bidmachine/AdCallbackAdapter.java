/*
 * Adapts one object to several SDK callback interfaces, choosing its behaviour from the integer
 * kind and the type it casts target to. Ad responses, App Set ID results and init responses arrive
 * through onSuccess(Object); failures arrive through onError and processFailure. Network-config
 * lookups read the mediation configs and params of a NetworkConfig target. Network-initialization
 * results update a NetworkAdapter's flags and drain its callback set. Ad events are forwarded to
 * an AdView's external listener, and visibility events go to a ViewAdObject. Each entry point
 * assumes target has the type its branch casts to, so a mismatched kind and target fails with a
 * ClassCastException.
 */
package io.bidmachine;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import io.bidmachine.protobuf.AdCacheControl;
import io.bidmachine.protobuf.AdCachePlacementControl;
import io.bidmachine.protobuf.InitResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import appset.AppSetIdHolder;
import dispatch.ApiRequestCallback;
import ad.dispatch.AdUtils;
import ad.dispatch.Logger;
import errors.AdError;
import nativead.NativeAdUnit;
import tracking.EventResult;
import visibility.VisibilityTrackerCallback;

public final class AdCallbackAdapter implements AdListener, OnSuccessListener, ApiRequestCallback, NetworkInitializationCallback, NetworkConfigParams, VisibilityTrackerCallback {

    /**
     * Selects the branch in onSuccess, processFailure and cacheAdResponse: 0 is an AdRequest, 1 a
     * NativeAdUnit, 3 an AppSetIdHolder, and most other values fall to the retry-scheduler /
     * init-response paths.
     */
    public final int kind;

    /**
     * The object every callback acts on; each method casts it to the type it expects.
     */
    public final Object target;

    public AdCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public AdCallbackAdapter(Context context) {
        this.kind = 5;
        // Keeps the application-wide context instead of the one passed in.
        this.target = context.getApplicationContext();
    }

    @Override
    public Map<String, List<Map<String, Object>>> obtainNetworkMediationConfigs(String... networkNames) {
        if (networkNames == null || networkNames.length == 0) {
            return null;
        } else {
            return buildMediationConfigMap(Arrays.asList(networkNames));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 0 and 1 take an AdResponse, kind 3 an AppSetIdInfo, and every other kind an
        // InitResponse.
        switch (kind) {
            case 0:
            case 1:
                // An ad request (0) or a native ad unit (1) gets its ad response.
                cacheAdResponse((AdResponse) result);
                break;
            case 3:
                AppSetIdInfo appSetIdInfo = (AppSetIdInfo) result;
                // Only an ID whose scope is 2 is stored; any other scope leaves the holder's id
                // unchanged.
                if (appSetIdInfo.getScope() == 2) {
                    ((AppSetIdHolder) target).id = appSetIdInfo.getId();
                }
                break;
            default:
                handleInitResponse((InitResponse) result);
                break;
        }
    }

    @Override
    public EnumMap<AdsFormat, List<Map<String, Object>>> obtainNetworkMediationConfigs(AdsFormat... adsFormats) {
        if (adsFormats == null || adsFormats.length == 0) {
            return null;
        } else {
            // Formats are turned into their remote names so the string-keyed lookup can be reused,
            // and the keys are then mapped back to enum values.
            List<String> tags = new ArrayList<>();
            for (AdsFormat adsFormat : adsFormats) {
                tags.add(adsFormat.getRemoteName());
            }
            Map<String, List<Map<String, Object>>> configs = buildMediationConfigMap(tags);
            if (configs == null) {
                return null;
            } else {
                EnumMap<AdsFormat, List<Map<String, Object>>> map = new EnumMap<>(AdsFormat.class);
                for (Map.Entry<String, List<Map<String, Object>>> entry : configs.entrySet()) {
                    AdsFormat adsFormat = AdsFormat.byRemoteName(entry.getKey());
                    // Keys that byRemoteName cannot resolve are dropped, so the EnumMap may have
                    // fewer entries than the configs map.
                    if (adsFormat == null) {
                        continue;
                    }
                    map.put(adsFormat, entry.getValue());
                }
                return map;
            }
        }
    }

    @Override
    public void onSuccess() {
        NetworkAdapter networkAdapter = (NetworkAdapter) target;
        // The flags are set before the callbacks run, so any callback that checks the adapter
        // already sees it as initialized.
        networkAdapter.isInitialized.set(true);
        networkAdapter.isInitializing.set(false);
        for (InternalNetworkInitializationCallback callback : networkAdapter.initializeCallbackSet) {
            callback.onSuccess(networkAdapter);
        }
        // The set is cleared after the loop, so each registered callback hears this result once.
        networkAdapter.initializeCallbackSet.clear();
    }

    @Override
    public boolean onVisibilityShown() {
        return ((ViewAdObject) target).getProcessCallback().processVisibilityTrackerShown();
    }

    /**
     * For each tag, prepares every non-null config through prepareTypedMediationConfig and keeps
     * only non-null results. Tags with nothing left are omitted, and the method returns null
     * rather than an empty map when no tag yields anything. Example: tags ["a","b"], where "a"
     * maps to [c1, null], prepare(c1) is non-null and "b" has no entry: the result is {"a":
     * [prepared c1]}.
     */
    public HashMap<String, List<Map<String, Object>>> buildMediationConfigMap(List<String> tags) {
        HashMap<String, List<Map<String, Object>>> map = null;
        for (String tag : tags) {
            NetworkConfig networkConfig = (NetworkConfig) target;
            List<Map<String, Object>> configs = null;
            List<Map<String, Object>> mediationConfigs = networkConfig.typedMediationConfigs.get(tag);
            if (mediationConfigs != null) {
                for (int i = 0; i < mediationConfigs.size(); i++) {
                    Map<String, Object> config = mediationConfigs.get(i);
                    if (config != null) {
                        config = networkConfig.prepareTypedMediationConfig(config);
                    } else {
                        config = null;
                    }
                    if (config != null) {
                        if (configs == null) {
                            configs = new ArrayList<>();
                        }
                        configs.add(config);
                    }
                }
            }
            if (configs != null) {
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(tag, configs);
            }
        }
        return map;
    }

    public void processFailure(AdError adError) {
        switch (kind) {
            case 0:
                ((AdRequest) target).processApiRequestFail(adError);
                break;
            case 1: {
                // A failed native load first clears the network auction state, then hands the
                // error to the pending request if one is bound, and finishes the unit in every
                // case.
                NativeAdUnit nativeAdUnit = (NativeAdUnit) target;
                ((NetworkAdUnitManager) nativeAdUnit.manager).notifyNetworkAuctionResult(null);
                ((NetworkAdUnitManager) nativeAdUnit.manager).notifyNetworkClearAuction();
                BinderCallback callback = nativeAdUnit.getCallback();
                if (callback != null) {
                    PendingAdRequest pendingAdRequest = (PendingAdRequest) callback;
                    pendingAdRequest.adRequest.processApiRequestLoadedFail(pendingAdRequest.requestBuilder, adError);
                }
                nativeAdUnit.finish();
                break;
            }
            default: {
                RetryScheduler scheduler = ((RetryTask) target).scheduler;
                long delay = 0L;
                // The back-off step and the onFail call happen only when the scheduler has nothing
                // pending; otherwise delay stays 0 and the retry is posted at once.
                if (scheduler.pending.isEmpty()) {
                    // Exponential back-off, capped at the maximum delay
                    long retryDelay = scheduler.retryDelay;
                    // Example: a delay of 0 becomes INITIAL_RETRY_DELAY, and each later failure
                    // doubles it. Once the doubled value reaches MAX_RETRY_DELAY it is clamped
                    // there, so it never exceeds the maximum.
                    if (retryDelay <= 0L) {
                        scheduler.retryDelay = RetryScheduler.INITIAL_RETRY_DELAY;
                    } else {
                        long doubledDelay = scheduler.retryDelay = retryDelay * 2L;
                        long maxDelay = RetryScheduler.MAX_RETRY_DELAY;
                        if (doubledDelay >= maxDelay) {
                            scheduler.retryDelay = maxDelay;
                        }
                    }
                    delay = scheduler.retryDelay;
                    Logger.logMessage(new RetryDelayMessageSupplier(delay));
                    InitRequestCallback callback = scheduler.callback;
                    if (callback != null) {
                        callback.onFail(adError);
                    }
                }
                // The retry is posted whether or not the back-off branch ran, so every failure
                // schedules another attempt.
                AdUtils.backgroundHandler.postDelayed(scheduler.retryRunnable, delay);
                scheduler.tracker.eventFinish(TrackEventType.InitLoading, (AdsType) null, (EventResult) null, adError);
                break;
            }
        }
    }

    /**
     * Kind 0 passes the response straight to the AdRequest. Any other kind treats target as a
     * NativeAdUnit: it may store the response in the shared AdResponseManager cache, then either
     * releases it or delivers it to the pending request.
     */
    public void cacheAdResponse(AdResponse response) {
        switch (kind) {
            case 0:
                ((AdRequest) target).processApiRequestSuccess(response);
                break;
            default:
                NativeAdUnit nativeAdUnit = (NativeAdUnit) target;
                // The response is state 1 when the unit was destroyed or canceled or its target
                // reference has been cleared, and state 2 otherwise; state 1 responses are
                // released at the end instead of delivered.
                boolean isMergeLoading = ((AtomicBoolean) nativeAdUnit.destroyed).get()
                        || ((AtomicBoolean) nativeAdUnit.canceled).get()
                        || ((WeakReference) nativeAdUnit.targetReference).get() == null;
                response.setState(isMergeLoading ? 1 : 2);
                AdResponseManager adCacheManager = AdResponseManager.getInstance();
                // Responses join the shared cache only when their cache control is enabled.
                if (response.adCacheControl == AdCacheControl.AD_CACHE_CONTROL_ENABLED) {
                    Logger.log("AdResponseManager", new LogMessageSupplier(response, 17));
                    // All reads and writes of the shared response list happen under the manager's
                    // lock, because other threads use the same list.
                    synchronized (adCacheManager.lock) {
                        AdRequestParameters requestParameters = response.adRequestParameters;
                        AdResponse lastMediationEntry = null;
                        AdResponse freshestEntry = null;
                        int mediationCount = 0;
                        int cachedCount = 0;
                        // Only entries whose request parameters match are counted. Among the
                        // state-1 entries it keeps the lowest-priced one, and on equal prices the
                        // earliest. Among the state-2 entries it counts them and remembers the
                        // first one found.
                        for (AdResponse entry : adCacheManager.responses) {
                            if (!requestParameters.isParametersMatched(entry.adRequestParameters)) {
                                continue;
                            }
                            cachedCount++;
                            int state = entry.getState();
                            if (state == 1) {
                                // Keep the lowest-priced entry as the eviction candidate
                                if (freshestEntry == null
                                        || freshestEntry.auctionResult.price > entry.auctionResult.price) {
                                    freshestEntry = entry;
                                }
                            } else if (state == 2) {
                                mediationCount++;
                                if (lastMediationEntry == null) {
                                    lastMediationEntry = entry;
                                }
                            }
                        }
                        // When a new state-2 response arrives and at least one matching state-2
                        // entry exists, the retain limit is applied. The limit is 2 unless the
                        // placement control sets a positive max retain count.
                        if (response.getState() == 2 && lastMediationEntry != null) {
                            int maxMediationCount = 2;
                            String remoteName = requestParameters.getAdsType().getName();
                            AdCachePlacementControl placementControl = AdResponseManager.placementControls.get(remoteName);
                            if (placementControl != null) {
                                int maxCount = placementControl.getMaxRetainCount();
                                if (maxCount > 0) {
                                    maxMediationCount = maxCount;
                                }
                            }
                            // At the limit, the first state-2 entry is demoted to state 1 and
                            // becomes the eviction candidate, unless the lowest-priced state-1
                            // entry costs no more. Example: with state-2 entries at 1.0 and 3.0
                            // and the cheapest state-1 entry at 0.5, the 1.0 entry is demoted and
                            // the 0.5 entry is chosen.
                            if (mediationCount >= maxMediationCount) {
                                lastMediationEntry.setState(1);
                                if (freshestEntry != null
                                        && !(freshestEntry.auctionResult.price > lastMediationEntry.auctionResult.price)) {
                                    lastMediationEntry = freshestEntry;
                                }
                            } else {
                                lastMediationEntry = freshestEntry;
                            }
                        } else {
                            lastMediationEntry = freshestEntry;
                        }
                        // The cache holds 8 matching entries unless the placement control gives a
                        // positive max cache size.
                        int maxCachedCount = 8;
                        String remoteName = requestParameters.getAdsType().getName();
                        AdCachePlacementControl placementControl = AdResponseManager.placementControls.get(remoteName);
                        if (placementControl != null) {
                            int maxCount = placementControl.getMaxCacheSize();
                            if (maxCount > 0) {
                                maxCachedCount = maxCount;
                            }
                        }
                        boolean addToCache = true;
                        // When the matching entries have reached the limit, the new response is
                        // added only if its price is at least the candidate's, and the candidate
                        // is then destroyed and removed. Example: limit 8, 8 entries, candidate
                        // price 1.2: a price of 1.0 is not cached, while 1.5 replaces the
                        // candidate. With no candidate the response is added anyway.
                        if (cachedCount >= maxCachedCount && lastMediationEntry != null) {
                            if (!(response.auctionResult.price >= lastMediationEntry.auctionResult.price)) {
                                addToCache = false;
                            } else {
                                lastMediationEntry.destroy(true);
                                adCacheManager.responses.remove(lastMediationEntry);
                            }
                        }
                        if (addToCache) {
                            adCacheManager.responses.add(response);
                        }
                    }
                }
                // A response for a destroyed, canceled or unreferenced unit is only released, even
                // after it has been cached.
                if (isMergeLoading) {
                    response.release();
                } else {
                    ((NetworkAdUnitManager) nativeAdUnit.manager).notifyNetworkAuctionResult(response.networkAuctionResult);
                    BinderCallback callback = nativeAdUnit.getCallback();
                    if (callback != null) {
                        PendingAdRequest pendingAdRequest = (PendingAdRequest) callback;
                        String auctionUrl = pendingAdRequest.auctionUrl;
                        AdRequest adRequest = pendingAdRequest.adRequest;
                        // The auction URL is set before the success callback runs.
                        adRequest.setAuctionUrl(auctionUrl);
                        adRequest.processApiRequestSuccess(response);
                    } else {
                        // With no pending request to take it, the response is marked state 1.
                        response.setState(1);
                    }
                    nativeAdUnit.finish();
                }
                break;
        }
    }

    @Override
    public void onError(Object adError) {
        processFailure((AdError) adError);
    }

    /**
     * A successful init resets the back-off so the next failure starts again from the initial
     * delay, and cancels any retry that is still queued.
     */
    public void handleInitResponse(InitResponse response) {
        RetryScheduler scheduler = ((RetryTask) target).scheduler;
        scheduler.retryDelay = 0L;
        AdUtils.backgroundHandler.removeCallbacks(scheduler.retryRunnable);
        InitRequestCallback callback = scheduler.callback;
        if (callback != null) {
            callback.onSuccess(response);
        }
        scheduler.tracker.eventFinish(TrackEventType.InitLoading, (AdsType) null, (EventResult) null, (AdError) null);
    }

    @Override
    public String getFromNetworkParams(String key) {
        return ((NetworkConfig) target).networkParams.get(key);
    }

    @Override
    public Map<String, String> obtainNetworkParams() {
        // Returns a copy, so changes the caller makes do not reach the config's own map.
        return new HashMap<>(((NetworkConfig) target).networkParams);
    }

    @Override
    public void onAdClicked(IAd ad) {
        // Every AdView callback below forwards to the external listener only when one is set, and
        // passes the AdView rather than the IAd it received.
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdClicked(adView);
        }
    }

    @Override
    public void onAdExpired(IAd ad) {
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdExpired(adView);
        }
    }

    @Override
    public void onAdImpression(IAd ad) {
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdImpression(adView);
        }
    }

    @Override
    public void onAdLoadFailed(IAd ad, AdError adError) {
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoadFailed(adView, adError);
        }
    }

    @Override
    public void onAdLoaded(IAd ad) {
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoaded(adView);
        }
        // The ad is shown after loading even when no external listener is set.
        adView.performShow();
    }

    @Override
    public void onAdShowFailed(IAd ad, AdError adError) {
        AdView adView = (AdView) target;
        if (adView.externalListener != null) {
            adView.externalListener.onAdShowFailed(adView, adError);
        }
    }

    @Override
    public void onFail(String message) {
        NetworkAdapter networkAdapter = (NetworkAdapter) target;
        // On failure both flags are cleared, so a later initialize call can try again; pending
        // callbacks are notified once and the set is emptied.
        networkAdapter.isInitialized.set(false);
        networkAdapter.isInitializing.set(false);
        for (InternalNetworkInitializationCallback callback : networkAdapter.initializeCallbackSet) {
            callback.onFail(networkAdapter, message);
        }
        networkAdapter.initializeCallbackSet.clear();
    }

    @Override
    public String removeFromNetworkParams(String key) {
        return ((NetworkConfig) target).networkParams.remove(key);
    }

    @Override
    public void onVisibilityImpression() {
        ((ViewAdObject) target).getProcessCallback().processVisibilityTrackerImpression();
    }
}
