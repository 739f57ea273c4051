/*
 * One shared instance keeps a list of responses under a single lock. Each lookup scans the whole
 * list and matches on state, the destroyed flag and the request parameters.
 */
package io.bidmachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.bidmachine.protobuf.AdCachePlacementControl;

/**
 * Process-wide cache of ad responses. Responses are added by the native ad
 * unit callback with price-based eviction; a request takes the best-priced matching response that
 * is expendable (state 1, not destroyed), not one still serving another request (state 2).
 * The cache limits per ads type come from the init response.
 */
public final class AdResponseManager {
    /**
     * Static and concurrent, so this map is read and written without taking the instance lock.
     */
    public static final Map<String, AdCachePlacementControl> placementControls = new ConcurrentHashMap<>();

    private static final AdResponseManager instance = new AdResponseManager();

    public final Object lock = new Object();
    /**
     * Plain list: every access must hold lock, as the methods here do.
     */
    public final List<AdResponse> responses = new ArrayList<>();

    public static AdResponseManager getInstance() {
        return instance;
    }

    /** Whether an expendable cached response matches the parameters. */
    public boolean hasExpendableResponse(AdRequestParameters parameters) {
        // Only checks; the matching response stays in the list.
        synchronized (lock) {
            for (AdResponse response : responses) {
                if (serves(response, parameters)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Takes the highest-priced expendable cached response whose parameters match, or null. */
    public AdResponse findResponse(AdRequestParameters parameters) {
        synchronized (lock) {
            AdResponse best = null;
            for (AdResponse response : responses) {
                // Strict greater-than keeps the first of equal prices: with 1.5, 2.0 and 2.0 in
                // list order, the first 2.0 wins.
                if (serves(response, parameters)
                        && (best == null || response.auctionResult.price > best.auctionResult.price)) {
                    best = response;
                }
            }
            if (best != null) {
                // Removing the response under the same lock hands each response to at most one
                // caller.
                responses.remove(best);
            }
            return best;
        }
    }

    private static boolean serves(AdResponse response, AdRequestParameters parameters) {
        // The request's parameters decide whether the response's own parameters match.
        return response.getState() == 1 && !response.destroyed && parameters.isParametersMatched(response.adRequestParameters);
    }
}
