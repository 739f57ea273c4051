package io.bidmachine;

/** Marks the object a native ad unit reports its auction result to. */
public interface BinderCallback {
}
