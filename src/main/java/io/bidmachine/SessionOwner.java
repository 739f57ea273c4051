package io.bidmachine;

/** Owner of an ad session; its holders keep the session and request ids. */
public interface SessionOwner {
}
