/*
 * A Function0 that builds a new ServiceEvent each time it is invoked, from the request's ad type
 * and the ad object's unit.
 */
package com.appodeal.ads;

import com.appodeal.ads.services.ua.ServiceEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Builds an internal analytics event of an ad request when invoked: kind 1 is the start of an ad
 * object's load.
 */
public final class AdLoadEventSupplier implements Function0<Object> {

    public final AdRequest request;
    public final AdObject adObject;
    public final int kind;

    public AdLoadEventSupplier(AdRequest request, AdObject adObject, int kind) {
        this.request = request;
        this.adObject = adObject;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each call fills a fresh map with the ad type's display name, the ad unit id and that
        // unit's load start time.
        Map<String, Object> payload = new HashMap<>();
        payload.put("ad_type", request.adType.getDisplayName());
        payload.put("ad_unit", adObject.adUnit.id);
        payload.put("start_time", adObject.adUnit.loadStartTime);
        // Kind 1 is named ad_load_start, and any other kind gets a generic name; for example, kind
        // 3 gives ad_event_3.
        String name = kind == 1 ? "ad_load_start" : "ad_event_" + kind;
        // Each invoke draws a new random UUID, so two calls make two distinct events. The service
        // argument is left null.
        return new ServiceEvent(UUID.randomUUID().toString(), name, payload, null);
    }
}
