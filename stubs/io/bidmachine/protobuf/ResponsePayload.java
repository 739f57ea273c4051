package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

/**
 * Stand-in for the bidding SDK's protocol message (not served): an auction response obtained
 * through header bidding, which a request loads instead of asking the auction server.
 */
public final class ResponsePayload implements Message {
    public final String response;

    public ResponsePayload(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
