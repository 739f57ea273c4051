/*
 * A single method maps a request context to the request it builds, returned as Object.
 */
package com.appodeal.ads.networking;

import app.request.RequestContext;

/**
 * A request configuration of the SDK: builds the request for a request context.
 */
public interface RequestConfig {

    Object buildRequest(RequestContext context);
}
