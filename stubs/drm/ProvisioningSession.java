package drm;

import android.os.Handler;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/**
 * Stand-in for the private provisioning state of media3's DefaultDrmSession: the media DRM that
 * gives the provision request, the request in flight, the handler that sends it, and the failure
 * it ends with.
 */
public class ProvisioningSession {
    public final ExoMediaDrm provider;
    public final Handler handler;
    public ExoMediaDrm.ProvisionRequest provisionRequest;
    public Exception provisionError;
    public int provisionErrorCode;

    public ProvisioningSession(ExoMediaDrm provider, Handler handler) {
        this.provider = provider;
        this.handler = handler;
    }

    /** Ends provisioning with the error; the request is dropped. */
    public void onProvisionError(Exception error, int errorCode) {
        // Only stores the error; media3's session also enters its error state and notifies its
        // listeners.
        this.provisionRequest = null;
        this.provisionError = error;
        this.provisionErrorCode = errorCode;
    }
}
