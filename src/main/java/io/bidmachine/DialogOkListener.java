package io.bidmachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.bidmachine.protobuf.AdCachePlacementControl;

/**
 * Process-wide cache of ad responses ("AdResponseManager"). Responses are added by the native ad
 * unit callback with price-based eviction; a request takes the best-priced matching response.
 * The cache limits per ads type come from the init response.
 */
public final class DialogOkListener {
    public static final Map<String, AdCachePlacementControl> placementControls = new ConcurrentHashMap<>();

    private static final DialogOkListener instance = new DialogOkListener();

    public final Object lock = new Object();
    public final List<LocaleContextWrapper> responses = new ArrayList<>();

    public static DialogOkListener getInstance() {
        return instance;
    }

    /** Takes the highest-priced cached response whose parameters match, or null. */
    public LocaleContextWrapper findResponse(AdRequestParameters parameters) {
        synchronized (lock) {
            LocaleContextWrapper best = null;
            for (LocaleContextWrapper response : responses) {
                if (parameters.isParametersMatched(response.adRequestParameters)
                        && (best == null || response.auctionResult.price > best.auctionResult.price)) {
                    best = response;
                }
            }
            if (best != null) {
                responses.remove(best);
            }
            return best;
        }
    }
}
