/*
 * Callers save one response and read it back later with load, which may give null.
 */
package com.appodeal.ads.networking;

import org.json.JSONObject;

/**
 * Keeps one JSON response of the SDK's server between runs.
 */
public interface JsonResponseCache {

    void save(JSONObject jsonObject);

    /** The saved response, or null when there is none (or it is no longer valid). */
    JSONObject load();
}
