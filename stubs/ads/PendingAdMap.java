package ads;

import io.bidmachine.AdsFormat;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BidMachine SDK's pending ad requests by format and key, guarded by lock. */
public class PendingAdMap {
    public final Object lock = new Object();
    public final Map<AdsFormat, Map<String, PendingAdEntry>> entries = new HashMap<>();
}
