/*
 * An immutable breadcrumb with two variants, chosen by which constructor is used: a navigation
 * crumb holding a state and a screen name, or a network API crumb holding a request and an
 * optional ad type. getKey and getAttributes both switch on kind to give that variant's label and
 * attribute map.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import kotlin.collections.MapsKt;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import kotlin.Pair;

public final class Breadcrumb implements BreadcrumbKey {

    // 0 = navigation breadcrumb, 1 = network API breadcrumb
    public final int kind;
    public final String value;
    public final Object extra;

    public Breadcrumb(AdType adType, String request) {
        this.kind = 1;
        this.value = request;
        this.extra = adType;
    }

    @Override
    public final Map getAttributes() {
        switch (this.kind) {
            case 0:
                // This cast holds because only the two-String constructor sets kind 0, so extra is
                // then a String.
                return MapsKt.mapOf(new Pair("State", this.value), new Pair("Screen", (String) this.extra));
            default:
                // Kind 1 lands here and always carries Request; Ad type is added only for a
                // non-null AdType, so a request with no ad type yields a one-entry map.
                MapBuilder map = new MapBuilder();
                map.put("Request", this.value);
                AdType adType = (AdType) this.extra;
                if (adType != null) {
                    map.put("Ad type", adType.getDisplayName());
                }
                return map.build();
        }
    }

    @Override
    public final String getKey() {
        switch (this.kind) {
            case 0:
                return "Navigation";
            default:
                return "Network API";
        }
    }

    public Breadcrumb(String value, String extra) {
        this.kind = 0;
        this.value = value;
        this.extra = extra;
    }
}
