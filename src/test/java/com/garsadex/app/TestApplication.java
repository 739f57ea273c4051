/*
 * Supplies the Application that the Robolectric tests run under: on creation it runs the
 * platform's own start first, then asks Play services about availability against this context.
 */
package com.garsadex.app;

import android.app.Application;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * The tests' Application. Play services reads its manifest version once per process and keeps it;
 * reading it here, while the test's package is in place, keeps a background fetch that outlives a
 * test (the app-set id of the ad SDK's start) from reading it between two tests.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The returned status is ignored; only the call itself matters here.
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this);
    }
}
