/*
 * Lists load-failure causes, from no fill and timeouts to a missing adapter or a bad ad unit.
 */
package com.appodeal.ads.networking;

/**
 * Why an ad or an ad network could not be loaded.
 */
public enum LoadingError {
    NoFill,
    InternalError,
    TimeoutError,
    ConnectionError,
    RequestError,
    IncorrectAdunit,
    AdapterNotFound
}
