/*
 * Exposes storages as LiveData; reload publishes a fresh ArrayList copy of the storages list.
 */
package storagelist;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StorageListViewModel {
    public final StoragesLiveData storagesLiveData = new StoragesLiveData();

    /**
     * Publishes the storages again from storages on reload.
     */
    public static final class StoragesLiveData extends LiveData<List<Object>> {
        public final List<Object> storages = new CopyOnWriteArrayList<>();

        public void reload() {
            // The copy gives observers a snapshot that later edits do not change;
            // LiveData.setValue must be called on the main thread.
            setValue(new ArrayList<>(storages));
        }
    }
}
