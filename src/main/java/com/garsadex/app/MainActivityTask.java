package com.garsadex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * A drawer item's action, run after the drawer has closed: kind 3 opens the developer options,
 * where wireless debugging is paired; kind 4 starts the setup again from its first step.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } else {
            activity.restartSetup();
        }
    }
}
