package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's package-private FontRequestEmojiCompatConfig.FontRequestMetadataLoader:
 * d is its lock, f the executor it loads on; loading goes through the served config's own loader.
 */
public final class n_2 implements i_2 {
    public final Object d = new Object();
    public Executor f;
    private final FontRequestEmojiCompatConfig config;

    public n_2(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    @Override
    public void a(k_2 callback) {
        synchronized (d) {
            if (f != null) {
                config.setLoadingExecutor(f);
            }
        }
        config.getMetadataRepoLoader().load(callback);
    }
}
