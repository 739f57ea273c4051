/*
 * Branches on kind when run. The owner and value are fixed at construction, and their types must
 * match the kind, or the casts in run throw.
 */
package callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.appset.AppSetIdStorageException;
import com.google.android.gms.internal.appset.MultiRoleClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * Runnable with two kinds. Kind 11 answers an app set ID request of the local client (owner MultiRoleClient):
 * it reads the ID stored in "app_set_id_storage", creates and stores one when there is none, marks
 * it used now and completes the task with it (app scope). Kind 0 hands a retrieved typeface to a
 * font request callback.
 */
public final class CallbackRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public CallbackRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 11: {
                TaskCompletionSource task = (TaskCompletionSource) this.value;
                Context context = (Context) ((MultiRoleClient) this.owner).first;
                SharedPreferences preferences = MultiRoleClient.getPreferences(context);
                // A missing key yields null, which means no ID has been stored yet.
                String id = preferences.getString("app_set_id", null);
                try {
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        // commit writes synchronously and returns false on failure. That failure
                        // becomes an exception, so the task fails instead of handing out an ID
                        // that was never saved.
                        if (!preferences.edit().putString("app_set_id", id).commit()) {
                            throw new AppSetIdStorageException("Failed to store the app set ID.");
                        }
                    }
                    // This runs for new and existing IDs alike. Because it is inside the try, an
                    // AppSetIdStorageException thrown here also fails the task.
                    MultiRoleClient.storeLastUsedTime(context);
                } catch (AppSetIdStorageException e) {
                    task.setException(e);
                    // Returning here keeps setResult from running after setException, which
                    // TaskCompletionSource would reject.
                    return;
                }
                task.setResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
                return;
            }
            // Every kind other than 11 takes this path, so the owner must be a FontRequestCallback
            // and the value a Typeface.
            default:
                ((FontsContractCompat.FontRequestCallback) this.owner).onTypefaceRetrieved((Typeface) this.value);
        }
    }
}
