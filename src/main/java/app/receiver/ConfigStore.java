package app.receiver;

/**
 * Index-based store only; BaseConfigStore decides what each index sets.
 */
public final class ConfigStore extends BaseConfigStore {

    public ConfigStore(int index) {
        super(index);
    }

}
