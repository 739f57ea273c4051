/*
 * Base of the consent state that the consent-file request produces. The platform type is fixed at
 * construction, while each subclass supplies its status.
 */
package com.appodeal.consent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The consent state that a consent-file request ends in: its platform type and the current status. */
public abstract class ConsentInformation {
    private final CmpType type;

    /** The marker is always null; it is the leftover parameter the subclasses pass. */
    public ConsentInformation(CmpType type, DefaultConstructorMarker marker) {
        this.type = type;
    }

    public final CmpType getType() {
        return type;
    }

    public abstract ConsentStatus getStatus();
}
