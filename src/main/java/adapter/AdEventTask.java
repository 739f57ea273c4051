package adapter;

/**
 * Delivers one ad event to the relay's listener on the thread it runs on: 0 shown, 1 started,
 * 2 impression, 3 error, 4 complete, 5 rewarded, 6 finished.
 */
public final class AdEventTask implements Runnable {
    public final AdEventRelay relay;
    public final int kind;

    public AdEventTask(AdEventRelay relay, int kind) {
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                relay.listener.onAdShown(relay.ad);
                break;
            case 1:
                relay.listener.onAdStarted(relay.ad);
                break;
            case 2:
                relay.listener.onAdImpression(relay.ad);
                break;
            case 3:
                relay.listener.onAdError(relay.ad);
                break;
            case 4:
                relay.listener.onAdComplete(relay.ad);
                break;
            case 5:
                relay.listener.onAdRewarded(relay.ad);
                break;
            default:
                relay.listener.onAdFinished(relay.ad);
                break;
        }
    }
}
