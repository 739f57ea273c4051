/*
 * Static volatile slots for a shared handler and dispatcher. Both stay null until something
 * assigns them.
 */
package app.ads;

import android.os.Handler;

/**
 * The consent SDK's shared main-thread handler and dispatcher, set before its component is made.
 */
public final class Threading {
    public static volatile Handler handler;
    public static volatile TaskDispatcher dispatcher;

    private Threading() {
    }
}
