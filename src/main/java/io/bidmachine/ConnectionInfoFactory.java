/*
 * Builds the device connection record for an ad request. It sets the given connection type, then
 * reports VPN and proxy as enabled, disabled or undefined using the platform ConnectivityManager.
 */
package io.bidmachine;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.ConnectionStatus;
import com.explorestack.protobuf.adcom.ConnectionType;
import com.explorestack.protobuf.adcom.Context;

import ad.dispatch.AdUtils;
import ad.dispatch.Logger;

public final class ConnectionInfoFactory {

    @NonNull
    public static Context.Device.Connection buildConnection(@NonNull android.content.Context context,
                                                            @NonNull ConnectionType connectionType) {
        Context.Device.Connection.Builder builder = Context.Device.Connection.newBuilder();
        builder.setType(connectionType);

        NetworkCapabilities networkCapabilities = null;
        ConnectivityManager connectivityManager = AdUtils.getConnectivityManager(context);
        if (connectivityManager != null) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                }
            } catch (Throwable t) {
                Logger.logError(t);
            }
        }
        // Undefined when the manager, active network or capabilities are unavailable or the lookup
        // threw; otherwise enabled when the active network has VPN transport, and disabled when it
        // does not.
        builder.setVpn(networkCapabilities == null
                ? ConnectionStatus.CONNECTION_STATUS_UNDEFINED
                : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ? ConnectionStatus.CONNECTION_STATUS_ENABLED
                : ConnectionStatus.CONNECTION_STATUS_DISABLED
        );

        ConnectivityManager cm = AdUtils.getConnectivityManager(context);
        ConnectionStatus proxy;
        // The proxy is undefined without a manager; with one, it is enabled when a default proxy
        // is configured and disabled when none is.
        if (cm == null) {
            proxy = ConnectionStatus.CONNECTION_STATUS_UNDEFINED;
        } else {
            proxy = cm.getDefaultProxy() != null
                    ? ConnectionStatus.CONNECTION_STATUS_ENABLED
                    : ConnectionStatus.CONNECTION_STATUS_DISABLED;
        }
        builder.setProxy(proxy);

        return builder.build();
    }
}
