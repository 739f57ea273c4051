package app.ads;

import kotlin.coroutines.Continuation;

/**
 * Hands the result of a consent call to the coroutine waiting for it.
 */
public class AdDataHolder {
    public final Continuation<Object> continuation;

    public AdDataHolder(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    public void setResult(Object result) {
        continuation.resumeWith(result);
    }
}
