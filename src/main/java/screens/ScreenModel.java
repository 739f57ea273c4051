/*
 * Holds one untyped state object, replaced by assigning to state.
 */
package screens;

/** Model of one screen: holds its current state object. */
public class ScreenModel {
    public Object state;

    public ScreenModel(Object state) {
        this.state = state;
    }
}
