package app.core;

import java.util.ArrayDeque;

import app.common.Checks;

// ─── Supplies one value chosen by `type`:
//    0 — a new ArrayDeque
//    1 — AdKind.BANNER
//    2 — a new DefaultState
//    3 — a new CodeTriple(17, 18, 1006)
//    any other — the checked TaskExecutors.DEFAULT
public final class ValueSupplier
        implements Supplier {

    public final int type;

    public ValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public Object get() {
        // Types 0, 2 and 3 build a new object on each call. Type 1 and the default return shared
        // instances.
        switch (type) {
            case 0:
                return new ArrayDeque<Object>();
            case 1:
                return AdKind.BANNER;
            case 2:
                return new DefaultState();
            case 3:
                return new CodeTriple(17, 18, 1006);
            // Every type outside 0–3 lands here, including negative values.
            default: { TaskExecutor executor = TaskExecutors.DEFAULT; Checks.notNull(executor); return executor; }
        }
    }
}
