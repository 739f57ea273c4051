/*
 * Logs the result code and tells the callback false, so whoever waits on the update check carries
 * on as if no dialog will appear.
 */
package com.garsadex.app;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Posted when the force-update check ends without the update dialog: code 1 when the version file
 * answered with another status than 200, 2 when this build is recent enough, 3 when the check
 * failed. The callback learns that no dialog is shown.
 */
public final class UpdateCallbackRunnable implements Runnable {
    public final int code;
    public final Function1<? super Boolean, Unit> callback;

    public UpdateCallbackRunnable(int code, Function1<? super Boolean, Unit> callback) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        // code reaches only this log line; the callback gets false for every code.
        Log.i("UpdateChecker", "No forced update (result " + code + ")");
        callback.invoke(false);
    }
}
