package ads;

/**
 * Stand-in for a BidMachine pending ad request kept per format and key until it runs.
 */
public class PendingAdEntry implements Runnable {
    public final String key;
    private final Runnable action;

    public PendingAdEntry(String key, Runnable action) {
        this.key = key;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
