/*
 * Single callback that receives a result code and serializable data when an install finishes.
 */
package profile;

import java.io.Serializable;

/** Gets the result code of a profile install, with its data (an exception for failures). */
public interface ProfileInstallCallback {
    void onResultReceived(int code, Serializable data);
}
