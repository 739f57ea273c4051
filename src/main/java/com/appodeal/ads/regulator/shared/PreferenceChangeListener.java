package com.appodeal.ads.regulator.shared;

import Z4.h_2;

import android.content.SharedPreferences;

import j5.H_2;
import j5.z_2;

import q5.e_2;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final RegulatorPreferences store;

    public PreferenceChangeListener(RegulatorPreferences regulatorPreferences) {
        this.store = regulatorPreferences;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        h_2.e(sharedPreferences, "sharedPreferences");
        RegulatorPreferences regulatorPreferences = this.store;
        regulatorPreferences.getClass();
        e_2 dispatcher = H_2.a;
        // Each change starts a new coroutine, so the listener returns at once. The key str can be
        // null when preferences are cleared.
        z_2.s(z_2.a(q5.d_2.c), null, null, new IabPreferenceUpdater(str, regulatorPreferences, sharedPreferences, null), 3);
    }
}
