/*
 * Reacts to SharedPreferences changes by passing each changed key, with the preferences and the
 * shared RegulatorPreferences, to an IabPreferenceUpdater coroutine on the IO dispatcher. The
 * callback therefore returns without doing the update itself.
 */
package com.appodeal.ads.regulator.shared;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final RegulatorPreferences store;

    public PreferenceChangeListener(RegulatorPreferences regulatorPreferences) {
        this.store = regulatorPreferences;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        RegulatorPreferences regulatorPreferences = this.store;
        regulatorPreferences.getClass();
        // A new scope is made for each change, so these jobs have no common parent, are not
        // cancelled together, and several can run at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IabPreferenceUpdater(str, regulatorPreferences, sharedPreferences, null));
    }
}
