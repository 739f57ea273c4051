package app.asn1;

/** An ASN.1 object identifier in dotted form, e.g. "1.2.392.200011.61.1.1.3.2". */
public final class Oid {
    public final String id;

    public Oid(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Oid && id.equals(((Oid) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
