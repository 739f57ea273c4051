/*
 * Holds two process-wide flags and a factory for the emoji font config. The flags are volatile, so
 * a value written by a task on one thread is read on others. They last only as long as the
 * process, so each new process starts with both false.
 */
package shared;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * Process-wide state of the force-update check (SwitchTaskRunnable tasks 10 and 11), and the
 * emoji font config that the emoji loader task uses.
 */
public final class ProcessState {
    /** Set by whoever starts task 10, cleared by task 10 before it posts its result. */
    public static volatile boolean updateCheckRunning;

    /** Set once task 11 has shown the update dialog, so it is shown at most once per process. */
    public static volatile boolean updateDialogShown;

    private ProcessState() {
    }

    /** The device's downloadable emoji font config, or null when no font provider is installed. */
    public static EmojiFontConfig createEmojiConfig(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        // The androidx config is wrapped in EmojiFontConfig only when it exists, so callers get
        // null rather than an empty wrapper.
        return config == null ? null : new EmojiFontConfig(config);
    }
}
