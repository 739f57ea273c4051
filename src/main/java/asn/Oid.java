/*
 * Encodes a dotted object identifier into DER contents octets at construction, tag 0x06, while
 * keeping the dotted text for equality and display.
 */
package asn;

import java.io.ByteArrayOutputStream;

/** An ASN.1 object identifier such as 2.5.4.3 (common name). */
public final class Oid extends Primitive {
    public final String id;

    public Oid(String id) {
        super(0x06, encode(id));
        this.id = id;
    }

    private static byte[] encode(String id) {
        String[] arcs = id.split("\\.");
        if (arcs.length < 2) {
            throw new IllegalArgumentException("invalid OID: " + id);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeArc(out, Long.parseLong(arcs[0]) * 40 + Long.parseLong(arcs[1]));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(out, Long.parseLong(arcs[i]));
        }
        return out.toByteArray();
    }

    /** Base 128, high bit set on every byte but the last. */
    private static void writeArc(ByteArrayOutputStream out, long arc) {
        int groups = 1;
        // Counts 7-bit groups: 840 has two, written as 0x86 then 0x48.
        for (long n = arc >>> 7; n > 0; n >>>= 7) {
            groups++;
        }
        for (int g = groups - 1; g >= 0; g--) {
            int b = (int) (arc >>> (7 * g)) & 0x7f;
            out.write(g > 0 ? b | 0x80 : b);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Oid && ((Oid) other).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id;
    }
}
