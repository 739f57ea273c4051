/*
 * Lacks the getNumber and forNumber methods that generated protobuf enums have.
 */
package com.explorestack.protobuf.adcom;

/** Stand-in for the AdCOM protocol enum of the bidding SDK (not served): status of a VPN or proxy. */
public enum ConnectionStatus {
    CONNECTION_STATUS_UNDEFINED,
    CONNECTION_STATUS_ENABLED,
    CONNECTION_STATUS_DISABLED
}
