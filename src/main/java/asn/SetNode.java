/*
 * Its contents are the one element's full encoding; a single element needs no DER ordering.
 */
package asn;

/** A DER SET holding one element, as an X.500 relative distinguished name does. */
public final class SetNode extends Primitive {
    public final Primitive element;

    public SetNode(Primitive element) {
        super(0x31, null);
        this.element = element;
    }

    @Override
    protected byte[] contents() {
        return this.element.getEncoded();
    }
}
