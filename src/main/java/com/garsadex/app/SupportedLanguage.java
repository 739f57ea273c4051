/*
 * Pairs a language code with its native name as an immutable value that is compared and hashed by
 * both strings.
 */
package com.garsadex.app;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataClassHelpers;

public final class SupportedLanguage {
    public final String code;
    public final String nativeName;

    public SupportedLanguage(String code, String nativeName) {
        this.code = code;
        this.nativeName = nativeName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SupportedLanguage)) return false;
        SupportedLanguage other = (SupportedLanguage) obj;
        if (!Intrinsics.areEqual(this.code, other.code)) return false;
        if (!Intrinsics.areEqual(this.nativeName, other.nativeName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode calls hashCode on both strings directly, so it needs both to be non-null, even
        // though equals accepts nulls through areEqual.
        int h = this.code.hashCode() * 31;
        return this.nativeName.hashCode() + h;
    }

    @Override
    public String toString() {
        // Produces text such as SupportedLanguage(code=en, nativeName=English).
        return DataClassHelpers.appendLast(new StringBuilder("SupportedLanguage(code=").append(this.code).append(", nativeName="), this.nativeName, ")");
    }
}
