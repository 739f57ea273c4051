package bridge;

/**
 * Stand-in for the BidMachine rendering JS-bridge session: a message that the page posts is handed
 * to the session's handler together with the session it came through.
 */
public class BridgeSession {

    /** Receives the bridge messages of a session. */
    public interface MessageHandler {
        void handleMessage(BridgeSession session, String message);
    }

    public MessageHandler handler;

    public BridgeSession(MessageHandler handler) {
        this.handler = handler;
    }
}
