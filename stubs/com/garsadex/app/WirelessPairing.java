/*
 * No pairing takes place: submitCode compares the typed code with deviceCode and at once
 * broadcasts states 1, 2, 4, 3 and a success, or 1, 5 and a failure; deviceCode stays set, so the
 * same code can be submitted again.
 */
package com.garsadex.app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Stand-in for the device's wireless-debugging pairing (adbd's pairing service and the app's
 * notification that takes the pairing code), which can't be had here. Like the device, it shows a
 * six-digit code when pairing starts (here in the log), takes the code the user types, and
 * broadcasts its progress as com.garsadex.app.PAIRING_STATE (extra "state": 0 waiting for the code,
 * 1 pairing, 2 paired, 4 connecting, 3 connected, 5 failed) and the outcome as
 * com.garsadex.app.PAIRING_RESULT (extras "success" and "error"), to this app only.
 */
public final class WirelessPairing {
    /** The code the device shows for the pairing under way, or null before start. */
    public static String deviceCode;

    private WirelessPairing() {
    }

    /** Starts a pairing: a new code is shown and the app waits for it. */
    public static void start(Context context) {
        deviceCode = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        Log.i("WirelessPairing", "Pairing code shown by the device: " + deviceCode);
        sendState(context, 0);
    }

    /** The user typed a pairing code: the pairing succeeds when it is the code the device shows. */
    public static void submitCode(Context context, String code) {
        sendState(context, 1);
        if (deviceCode != null && deviceCode.equals(code)) {
            sendState(context, 2);
            sendState(context, 4);
            sendState(context, 3);
            sendResult(context, true, null);
        } else {
            sendState(context, 5);
            sendResult(context, false, "Wrong pairing code");
        }
    }

    private static void sendState(Context context, int state) {
        Intent intent = new Intent("com.garsadex.app.PAIRING_STATE").setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra("state", state));
    }

    private static void sendResult(Context context, boolean success, String error) {
        Intent intent = new Intent("com.garsadex.app.PAIRING_RESULT").setPackage(context.getPackageName());
        context.sendBroadcast(intent.putExtra("success", success).putExtra("error", error));
    }
}
