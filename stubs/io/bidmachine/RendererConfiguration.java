package io.bidmachine;

/** Stand-in for the bidding SDK core's renderer configuration (the SDK core is not served). */
public final class RendererConfiguration {
}
