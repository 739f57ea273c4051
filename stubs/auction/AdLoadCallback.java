package auction;

/** Stand-in for the BidMachine waterfall's ad-load callback: reports through its reporter. */
public class AdLoadCallback {
    public final WaterfallReporter reporter;

    public AdLoadCallback(WaterfallReporter reporter) {
        this.reporter = reporter;
    }
}
