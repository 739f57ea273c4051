package q2;

/**
 * What the user allowed an ad to do with their data: whether it may be personalised.
 */
public final class a_2 {
    public final boolean personalized;

    public a_2(boolean personalized) {
        this.personalized = personalized;
    }
}
