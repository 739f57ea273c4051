/*
 * Holds Camellia key-wrap object identifiers as interface constants. The 128-bit value is produced
 * by a static helper.
 */
package app.constants;

import asn.Oid;

/**
 * Object identifier constants.
 */
public interface OidConstants {
    
    Oid camellia128Wrap = createCamellia128Wrap();
    
    Oid camellia192Wrap = new Oid("1.2.392.200011.61.1.1.3.3");
    Oid camellia256Wrap = new Oid("1.2.392.200011.61.1.1.3.4");
    
    /**
     * Builds three CBC identifiers but returns only the .3.2 wrap identifier.
     */
    static Oid createCamellia128Wrap() {
        Oid camellia128Cbc = new Oid("1.2.392.200011.61.1.1.1.2");
        Oid camellia192Cbc = new Oid("1.2.392.200011.61.1.1.1.3");
        Oid camellia256Cbc = new Oid("1.2.392.200011.61.1.1.1.4");
        
        Oid wrap128 = new Oid("1.2.392.200011.61.1.1.3.2");
        return wrap128;
    }
}
