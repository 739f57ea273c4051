package model;

import java.util.Map;

/** Stand-in for the MRAID renderer's privacy-sheet parameters (the renderer is not served). */
public final class DialogOptions {
    public final Map<String, String> params;

    public DialogOptions(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "DialogOptions" + params;
    }
}
