package app.media;

/** Role object that CompatWrapper(15) holds as its target; kind records which role it plays. */
public final class ComponentFactory {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }
}
