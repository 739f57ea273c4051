package creative;

/**
 * Content of the dialog an ad asks to show (its privacy information).
 */
public class DialogOptions {
    public final String title;
    public final String message;

    public DialogOptions(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
