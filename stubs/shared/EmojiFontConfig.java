package shared;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.n_2;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig as the emoji loader task reads it: metadataLoader is its
 * (package-private) metadata loader.
 */
public final class EmojiFontConfig {
    public final FontRequestEmojiCompatConfig config;
    public final n_2 metadataLoader;

    public EmojiFontConfig(FontRequestEmojiCompatConfig config) {
        this.config = config;
        this.metadataLoader = new n_2(config);
    }
}
