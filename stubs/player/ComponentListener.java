package player;

/**
 * Stand-in for media3's package-private ExoPlayerImpl.ComponentListener: the renderers' event
 * listener, which reaches the player that owns it.
 */
public class ComponentListener {
    public final PlayerImpl player;

    /**
     * In media3 the enclosing ExoPlayerImpl is the player; this stub takes it as an argument.
     */
    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
