package supply;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The value providers registered in the process. */
public final class ProviderRegistry {
    public static final List<ValueProvider> ENTRIES = new CopyOnWriteArrayList<>();

    private ProviderRegistry() {
    }
}
