/*
 * Encodes a SEQUENCE by concatenating its elements' full encodings, recomputed on each getEncoded
 * call.
 */
package asn;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A DER SEQUENCE: its elements in the order given. */
public final class SequenceNode extends Primitive {
    public final List<Primitive> elements;

    public SequenceNode(EncodableVector vector) {
        super(0x30, null);
        // Copied, so later adds to the vector do not change this node.
        this.elements = new ArrayList<>(vector.elements);
    }

    @Override
    protected byte[] contents() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Primitive element : this.elements) {
            // Each call also refreshes the element's cached length.
            byte[] encoded = element.getEncoded();
            out.write(encoded, 0, encoded.length);
        }
        return out.toByteArray();
    }
}
