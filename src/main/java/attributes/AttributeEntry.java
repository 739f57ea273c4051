/*
 * Keeps one relative distinguished name as a SetNode, and encodes it by returning that node's
 * encoding unchanged.
 */
package attributes;

import asn.SetNode;

/** One relative distinguished name of an X.500 name: a set of one (type, value) sequence. */
public final class AttributeEntry {
    public SetNode value;

    public byte[] getEncoded() {
        return this.value.getEncoded();
    }
}
