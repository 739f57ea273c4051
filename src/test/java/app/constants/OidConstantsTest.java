/*
 * Pins the OID constants to a fixed encoded byte form and to dotted strings, and checks hex
 * decoding on good and bad input.
 */
package app.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.appset.MultiRoleClient;

import java.io.IOException;

import org.junit.Test;

/** BouncyCastle pieces: the Camellia key-wrap OIDs (OidConstants) and the hex decoder (MultiRoleClient role 15). */
public class OidConstantsTest {

    @Test
    public void camelliaWrapOidsEncodeAndHexDecodes() {
        assertArrayEquals(new byte[]{6, 11, 42, -125, 8, -116, -102, 75, 61, 1, 1, 3, 2}, OidConstants.camellia128Wrap.getEncoded());
        assertEquals("1.2.392.200011.61.1.1.3.3", OidConstants.camellia192Wrap.id);
        assertEquals("1.2.392.200011.61.1.1.3.4", OidConstants.camellia256Wrap.id);
        MultiRoleClient hex = new MultiRoleClient(15);
        // In each call the first argument equals the number of characters after "#"; "0a" and "FF"
        // decode without regard to case, to 10 and -1.
        assertArrayEquals(new byte[]{10, -1}, hex.decodeHex(4, "#0aFF"));
        // An odd number of digits and non-hex characters both throw IOException.
        assertThrows(IOException.class, () -> hex.decodeHex(3, "#0aF"));
        assertThrows(IOException.class, () -> hex.decodeHex(2, "#zz"));
    }
}
