/*
 * Declares only build on builders, none of protobuf's parsing or serialization methods.
 */
package com.explorestack.protobuf;

/**
 * Stand-in for the protobuf runtime that the bidding SDK bundles (a shaded protobuf-java, not
 * served): the common type of the protocol messages, plain classes here.
 */
public interface Message {

    /** Builder of a message. */
    interface Builder {
        Message build();
    }
}
