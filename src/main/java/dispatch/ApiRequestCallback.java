/*
 * Results and errors are untyped Objects, so implementers must cast them.
 */
package dispatch;

/** Result of a request to an ad server: the parsed answer or the error. */
public interface ApiRequestCallback {
    void onSuccess(Object result);

    void onError(Object error);
}
