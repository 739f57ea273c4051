package app.constants;

import asn.Oid;

/**
 * Object identifier constants.
 */
public interface OidConstants {
    
    /**
     * Interface fields are implicitly static final, so this runs once when OidConstants is
     * initialised.
     */
    Oid primaryOid = createPrimaryOid();
    
    Oid secondaryOid = new Oid("1.2.392.200011.61.1.1.3.3");
    Oid tertiaryOid = new Oid("1.2.392.200011.61.1.1.3.4");
    
    static Oid createPrimaryOid() {
        Oid oid0 = new Oid("1.2.392.200011.61.1.1.1.2");
        Oid oid1 = new Oid("1.2.392.200011.61.1.1.1.3");
        Oid oid2 = new Oid("1.2.392.200011.61.1.1.1.4");
        
        Oid oid3 = new Oid("1.2.392.200011.61.1.1.3.2");
        return oid3;
    }
}
