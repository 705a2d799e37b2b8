package app.listener;

import androidx.lifecycle.Observer;

import deferred.Deferred;
import deferred.ValueProvider;

import events.EventBus;

import files.filesexplorer.filesmanager.files.settings.StoragesPreference;

import java.util.List;

import usertoken.UserTokenSource;

// Shared callback: observes the storage list, or stores the user token source once it is available.
public final class StoragesListener implements Deferred.Handler, Observer, EventBus.Subscriber {
    /**
     * Its type depends on the callback used: StoragesPreference for onChanged, TokenProvider for
     * handle.
     */
    public final Object target;

    public StoragesListener(Object target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object data) {
        StoragesPreference.onStoragesChanged((StoragesPreference) target, (List) data);
    }

    /**
     * Stores the delivered source so TokenProvider.getToken can use it.
     */
    @Override
    public void handle(ValueProvider event) {
        ((TokenProvider) target).tokenRef.set((UserTokenSource) event.get());
    }
}
