package com.appodeal.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's mediation core, which can't be had: the host that initializes the SDK's
 * parts and loads and shows ads through the bundled adapters, as the real core would.
 */
public final class MediationCore {

    private MediationCore() {
    }

    /** Initializes the SDK's parts, as the core does when the app starts it. */
    public static void initialize(Context context) {
        initializePlumbing(context);
        initializeConsent(context);
    }

    /** Activity tracking and breadcrumbs, sessions, response caches, service modules, advertising profile. */
    static void initializePlumbing(Context context) {
        CoreSteps.plumbing(context);
    }

    /** The IAB preference watcher, the consent-info update and the consent form. */
    static void initializeConsent(Context context) {
        CoreSteps.consent(context);
    }
}
