package androidx.emoji2.text;

/** Stand-in for emoji2's EmojiCompat.MetadataRepoLoader under its shrunk name: a = load. */
public interface i_2 {
    void a(k_2 callback);
}
