package auction;

/** Stand-in for the BidMachine ad object that takes part in a waterfall as its load callback. */
public class AdObjectWrapper extends AdLoadCallback {
    public AdObjectWrapper(WaterfallReporter reporter) {
        super(reporter);
    }
}
