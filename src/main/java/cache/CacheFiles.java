/*
 * Static helper with one entry point, encodeValue, which returns a tag together with the content
 * bytes and leaves the header out of the contents.
 */
package cache;

import asn.Oid;
import asn.Primitive;

import com.google.android.gms.internal.appset.MultiRoleClient;

import java.nio.charset.StandardCharsets;

/**
 * Turns the text of an X.500 attribute into its ASN.1 value. "#" followed by hex digits is an
 * encoded value taken as it is; country, serial number and DN qualifier are PrintableString;
 * e-mail address and domain component are IA5String; anything else is UTF8String.
 */
public final class CacheFiles {
    private CacheFiles() {
    }

    public static Primitive encodeValue(Oid oid, String value) {
        // A lone "#" is too short for this branch, so it is encoded as text.
        if (value.length() > 1 && value.charAt(0) == '#') {
            byte[] der = new MultiRoleClient(15).decodeHex(value.length() - 1, value);
            int headerLength = 2;
            // A length byte with its top bit set is long form, and its low seven bits count the
            // length bytes after it. For example, 0x82 makes the header 2 + 2 = 4 bytes.
            if ((der[1] & 0x80) != 0) {
                headerLength += der[1] & 0x7f;
            }
            // The contents run from the end of the header to the end of the decoded bytes.
            byte[] contents = new byte[der.length - headerLength];
            System.arraycopy(der, headerLength, contents, 0, contents.length);
            // The tag is masked to 0..255, so the byte 0xA0 becomes 160 rather than -96.
            return new Primitive(der[0] & 0xff, contents);
        }
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        switch (oid.id) {
            case "2.5.4.6":
            case "2.5.4.5":
            case "2.5.4.46":
                return new Primitive(0x13, text);
            case "1.2.840.113549.1.9.1":
            case "0.9.2342.19200300.100.1.25":
                return new Primitive(0x16, text);
            default:
                return new Primitive(0x0c, text);
        }
    }
}
