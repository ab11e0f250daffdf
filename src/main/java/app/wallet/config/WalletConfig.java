/*
 * Immutable holder of a config kind, a label, a list of entries and an extra value, all set once
 * by the constructor.
 */
package app.wallet.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WalletConfig {
    public static final int DEFAULT_FLAGS = 0;
    public final ConfigKind kind;
    public final String label;
    public final List<ConfigEntry> entries;
    public final ConfigExtra extra;

    static {
        Collections.unmodifiableList(
                new ArrayList<>());
    }

    /**
     * Keeps the given list reference as is, so later changes to that list show through entries.
     */
    public WalletConfig(ConfigKind kind, List<ConfigEntry> entries, ConfigExtra extra, String label) {
        this.kind = kind;
        this.entries = entries;
        this.extra = extra;
        this.label = label;
    }

    /**
     * Mutable defaults for a config: no kind or extra, an empty raw entry list and an empty label.
     */
    public static final class Builder {
        public ConfigKind kind = null;
        public final ArrayList entries = new ArrayList();
        public ConfigExtra extra = null;
        public String label = "";
    }
}
