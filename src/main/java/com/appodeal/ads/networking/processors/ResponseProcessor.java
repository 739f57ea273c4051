/*
 * One callback per completed JSON request, receiving both the request that was sent and its result
 * with the status code.
 */
package com.appodeal.ads.networking.processors;

import com.appodeal.ads.network.NetworkResponse;
import com.appodeal.ads.networking.NetworkRequest;

/**
 * Takes the JSON response of a request of the SDK.
 */
public interface ResponseProcessor {

    void process(NetworkRequest networkRequest, NetworkResponse.JsonResult jsonResult);
}
