/*
 * Forgets the stored app set ID once its recorded last-used time is at least EXPIRY_MS old, using
 * the same preferences file that storeLastUsedTime writes.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.util.Log;

/**
 * The app set client's daily check: an app set ID not used for 13 months is forgotten, so the next
 * lookup creates a fresh one. MultiRoleClient schedules it at once and then every 86400 seconds.
 */
public final class AppSetIdExpiryCheck implements Runnable {
    /** 13 months of 30 days. */
    static final long EXPIRY_MS = 13L * 30 * 24 * 60 * 60 * 1000;

    private final MultiRoleClient client;

    public AppSetIdExpiryCheck(MultiRoleClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Context context = (Context) this.client.first;
        android.content.SharedPreferences preferences = MultiRoleClient.getPreferences(context);
        // -1 stands for no recorded use, which includes an ID already cleared, and ends the check
        // without touching storage.
        long lastUsed = preferences.getLong("app_set_id_last_used_time", -1L);
        // A gap of exactly EXPIRY_MS already counts as expired.
        if (lastUsed < 0 || System.currentTimeMillis() - lastUsed < EXPIRY_MS) {
            return;
        }
        // A false commit is only logged; the next daily run checks again.
        if (!preferences.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit()) {
            Log.e("AppSet", "Failed to clear the expired app set ID for App " + context.getPackageName());
        }
    }
}
