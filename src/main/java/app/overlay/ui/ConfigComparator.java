package app.overlay.ui;

import com.garsadex.app.ClickTransferConfig;
import com.garsadex.app.InputTransferConfig;

import java.util.Comparator;

/** Orders transfer configs by id: kind 5 click transfers, kind 6 input transfers. */
public final class ConfigComparator implements Comparator<Object> {
    public final int kind;

    public ConfigComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 5) {
            return Integer.compare(((ClickTransferConfig) a).id, ((ClickTransferConfig) b).id);
        }
        return Integer.compare(((InputTransferConfig) a).id, ((InputTransferConfig) b).id);
    }
}
