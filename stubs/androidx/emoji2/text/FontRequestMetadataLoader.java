package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's package-private FontRequestEmojiCompatConfig.FontRequestMetadataLoader:
 * lock guards the executor it loads on; loading goes through the served config's own loader.
 */
public final class FontRequestMetadataLoader implements EmojiCompat.MetadataRepoLoader {
    public final Object lock = new Object();
    public Executor executor;
    private final FontRequestEmojiCompatConfig config;

    public FontRequestMetadataLoader(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        synchronized (lock) {
            if (executor != null) {
                config.setLoadingExecutor(executor);
            }
        }
        config.getMetadataRepoLoader().load(callback);
    }
}
