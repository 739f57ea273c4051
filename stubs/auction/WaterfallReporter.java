package auction;

import errors.AdError;

import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BidMachine waterfall's reporter: keeps the tracked events and ad-unit results
 * for the auction server, and the delay after which the waterfall goes on to the next ad unit.
 */
public class WaterfallReporter {
    public final List<Object[]> events = new ArrayList<>();
    public final List<Object[]> results = new ArrayList<>();
    public long continueAfterMs = -1L;

    public void trackEvent(TrackEventType type, Waterfall.AdUnit unit, AdInstance instance, AdError error) {
        events.add(new Object[]{type, unit, instance, error});
    }

    public void reportResult(Waterfall.AdUnit unit, Waterfall.Result.AdUnit.Status status, AdError error) {
        results.add(new Object[]{unit, status, error});
    }

    public void continueAfter(long delayMs) {
        continueAfterMs = delayMs;
    }
}
