package dispatch;

/** Result of a request to an ad server: the parsed answer or the error. */
public interface AdCallback {
    void onSuccess(Object result);

    void onError(Object error);
}
