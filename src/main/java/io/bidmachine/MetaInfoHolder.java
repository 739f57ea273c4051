/*
 * Holds request and session ids attached to an owner.
 */
package io.bidmachine;

public final class MetaInfoHolder {

    public final SessionOwner owner;
    public String requestId;
    public String sessionId;

    public MetaInfoHolder(SessionOwner owner) {
        this.owner = owner;
    }
}
