/*
 * The consent platforms the server can name, each paired with the header value that selects it.
 */
package com.appodeal.consent;

/** Which consent platform the consent file asks for; typeName is the value of the X-CMP-Type header. */
public enum CmpType {
    None("none"),
    Ump("ump");

    public final String typeName;

    CmpType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
