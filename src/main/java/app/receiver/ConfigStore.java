package app.receiver;

/**
 * Index-based store only; BaseConfigStore decides what each index sets.
 */
public abstract class ConfigStore extends BaseConfigStore {

    public ConfigStore(int index) {
        super(index);
    }

}
