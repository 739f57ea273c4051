package shared;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;

/**
 * Stand-in for emoji2's FontRequestEmojiCompatConfig as the emoji loader task reads it: metadataLoader is its
 * (package-private) metadata loader.
 */
public final class EmojiFontConfig {
    public final FontRequestEmojiCompatConfig config;
    public final FontRequestMetadataLoader metadataLoader;

    public EmojiFontConfig(FontRequestEmojiCompatConfig config) {
        this.config = config;
        // A second loader, not the one config itself holds.
        this.metadataLoader = new FontRequestMetadataLoader(config);
    }
}
