/*
 * The four consent statuses the server can report, each paired with the value it takes in the
 * answer's header.
 */
package com.appodeal.consent;

/** The user's consent status; statusName is the value of the X-ConsentStatus header. */
public enum ConsentStatus {
    Unknown("UNKNOWN"),
    NotRequired("NOT_REQUIRED"),
    Required("REQUIRED"),
    Obtained("OBTAINED");

    public final String statusName;

    ConsentStatus(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }
}
