package shared;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig as the emoji loader task reads it: b is its
 * (package-private) metadata loader.
 */
public final class EmojiFontConfig {
    public final FontRequestEmojiCompatConfig config;
    public final FontRequestMetadataLoader b;

    public EmojiFontConfig(FontRequestEmojiCompatConfig config) {
        this.config = config;
        this.b = new FontRequestMetadataLoader(config);
    }
}
