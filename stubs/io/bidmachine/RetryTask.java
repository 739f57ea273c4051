package io.bidmachine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import dispatch.ApiRequestCallback;
import io.bidmachine.protobuf.AdCachePlacementControl;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.TokenConfiguration;

/**
 * Stand-in for the bidding SDK core's init request (the SDK core is not served): one POST to the
 * init server, whose JSON answer ({"tokens": {format: {"expiration", "networks"}}, "cache": {type:
 * {"retain", "size"}}}) becomes the InitResponse handed to {@code new AdCallbackAdapter(this, 2)}.
 */
public final class RetryTask implements Runnable {
    public final RetryScheduler scheduler;

    public RetryTask(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.pending.add(this);
        AdCallbackAdapter result = new AdCallbackAdapter(this, 2);
        new ApiRequest.Builder()
                .setUrl(scheduler.initUrl)
                .setParser(text -> parse((String) text))
                .setCallback(new ApiRequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        scheduler.pending.remove(RetryTask.this);
                        result.onSuccess(response);
                    }

                    @Override
                    public void onError(Object error) {
                        scheduler.pending.remove(RetryTask.this);
                        result.onError(error);
                    }
                })
                .request();
    }

    static InitResponse parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Map<String, TokenConfiguration> tokens = new HashMap<>();
            JSONObject tokensJson = json.optJSONObject("tokens");
            if (tokensJson != null) {
                for (Iterator<String> it = tokensJson.keys(); it.hasNext(); ) {
                    String format = it.next();
                    JSONObject entry = tokensJson.getJSONObject(format);
                    TokenConfiguration.Builder builder = TokenConfiguration.newBuilder()
                            .setExpirationTime(entry.optInt("expiration", 300));
                    org.json.JSONArray networks = entry.optJSONArray("networks");
                    for (int i = 0; networks != null && i < networks.length(); i++) {
                        builder.addAdNetworks(networks.getString(i));
                    }
                    tokens.put(format, builder.build());
                }
            }
            Map<String, AdCachePlacementControl> cache = new HashMap<>();
            JSONObject cacheJson = json.optJSONObject("cache");
            if (cacheJson != null) {
                for (Iterator<String> it = cacheJson.keys(); it.hasNext(); ) {
                    String type = it.next();
                    JSONObject entry = cacheJson.getJSONObject(type);
                    cache.put(type, new AdCachePlacementControl(entry.optInt("retain"), entry.optInt("size")));
                }
            }
            return new InitResponse(tokens, cache);
        } catch (Exception e) {
            throw new IllegalStateException("Invalid init response", e);
        }
    }
}
