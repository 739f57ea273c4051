/*
 * Collects elements for a SequenceNode, which copies the list when built.
 */
package asn;

import java.util.ArrayList;
import java.util.List;

/** The elements of a SEQUENCE or SET being built, in order. */
public final class EncodableVector {
    public final List<Primitive> elements;

    public EncodableVector(int capacity) {
        this.elements = new ArrayList<>(capacity);
    }

    public void add(Object element) {
        // Non-Primitive elements throw ClassCastException here.
        this.elements.add((Primitive) element);
    }
}
