package H1;

/**
 * An MRAID full-screen ad: its interstitial once made, and the data settings it is made with.
 */
public final class e_2 {
    public c2.i_2 c;
    public final q2.a_2 d;

    public e_2(q2.a_2 d) {
        this.d = d;
    }
}
