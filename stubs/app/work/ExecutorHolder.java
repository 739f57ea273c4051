package app.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the private part of media3's NetworkTypeObserver that its connectivity receiver
 * (AppEventReceiver kind 5) reaches: the background executor it works on and the network type it
 * keeps (media3's C.NETWORK_TYPE_* values: 1 offline, 2 wifi, 9 ethernet, 0 unknown).
 */
public class ExecutorHolder {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public volatile int networkType;

    /** Reads the active network's type. */
    public void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            networkType = 1;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networkType = 2;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            networkType = 9;
        } else {
            // Cellular and all other networks give 0 here; media3's observer reports cellular by
            // generation and other networks as NETWORK_TYPE_OTHER.
            networkType = 0;
        }
    }
}
