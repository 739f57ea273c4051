package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the anonymous callback of emoji2's EmojiCompatInitializer background loader: passes
 * the loaded metadata (or the failure) on and then shuts the loading executor down.
 */
public final class BackgroundLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback completer;
    private final ThreadPoolExecutor executor;

    public BackgroundLoaderCallback(EmojiCompat.MetadataRepoLoaderCallback completer, ThreadPoolExecutor executor) {
        this.completer = completer;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            completer.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            completer.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
