package mraid;

/** Stand-in for the MRAID renderer's view state (the renderer is not served). */
public final class AdViewState {
    public String state = "loading";
}
