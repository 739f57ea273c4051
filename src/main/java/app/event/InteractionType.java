package app.event;

/**
 * Kinds of user interaction with an ad, as the measurement names them.
 */
public enum InteractionType {
    CLICK("click");

    private final String value;

    InteractionType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
