/*
 * A fragment whose storage list view model is created only once, on first access to viewModelLazy.
 */
package files.filesexplorer.filesmanager.files.storage;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import storagelist.StorageListViewModel;

public class StorageFragment extends Fragment {
    public final Lazy<StorageListViewModel> viewModelLazy = LazyKt.lazy(StorageListViewModel::new);
}
