/*
 * Holds one DER value's tag and contents and writes tag-length-value bytes; subclasses override
 * contents to compute them on demand.
 */
package asn;

import java.io.ByteArrayOutputStream;

/**
 * An ASN.1 value in DER form: its tag and its contents octets. length caches the length of the
 * whole encoding; -1 means not yet known.
 */
public class Primitive {
    public final int tag;
    public int length = -1;
    private final byte[] contents;

    public Primitive(int tag, byte[] contents) {
        this.tag = tag;
        this.contents = contents;
    }

    protected byte[] contents() {
        return this.contents;
    }

    /** Tag, definite length and contents. */
    public byte[] getEncoded() {
        byte[] body = contents();
        // Room for the tag and up to five length octets besides the body.
        ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 6);
        out.write(this.tag);
        if (body.length < 128) {
            out.write(body.length);
        } else {
            // Long form: 300 bytes of contents take two length octets, written 0x82 0x01 0x2C.
            int bytes = 0;
            for (int n = body.length; n > 0; n >>>= 8) {
                bytes++;
            }
            out.write(0x80 | bytes);
            for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8) {
                out.write(body.length >>> shift);
            }
        }
        out.write(body, 0, body.length);
        // length is refreshed on every call, holding the size of the last encoding.
        this.length = out.size();
        return out.toByteArray();
    }
}
