/*
 * Describes a breadcrumb by a string key plus a map of named attribute values.
 */
package com.appodeal.ads.analytics.breadcrumbs;

import java.util.Map;

/**
 * A breadcrumb as the crash-reporting services take it: a key and its attributes.
 */
public interface BreadcrumbKey {

    String getKey();

    Map<String, Object> getAttributes();
}
