/*
 * Lacks the getNumber and forNumber methods that generated protobuf enums have.
 */
package com.explorestack.protobuf.adcom;

/** Stand-in for the AdCOM protocol enum of the bidding SDK (not served): network connection type. */
public enum ConnectionType {
    CONNECTION_TYPE_INVALID,
    CONNECTION_TYPE_ETHERNET,
    CONNECTION_TYPE_WIFI,
    CONNECTION_TYPE_CELLULAR
}
