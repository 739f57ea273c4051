package com.garsadex.app;

import kotlin.jvm.functions.Function1;

/** Matches a transfer config by id: kind 1 click transfers, kind 0 input transfers. */
public final class IdMatcher implements Function1<Object, Boolean> {
    public final int id;
    public final int kind;

    public IdMatcher(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object config) {
        if (kind == 1) {
            return ((ClickTransferConfig) config).id == id;
        }
        return ((InputTransferConfig) config).id == id;
    }
}
