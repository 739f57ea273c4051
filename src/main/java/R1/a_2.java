package R1;

/**
 * An MRAID banner: its view once made, and the data settings it is made with.
 */
public final class a_2 {
    public c2.v_2 b;
    public final q2.a_2 c;

    public a_2(q2.a_2 c) {
        this.c = c;
    }
}
