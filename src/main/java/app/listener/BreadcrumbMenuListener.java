package app.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import deferred.Deferred;
import deferred.ValueProvider;

import files.filesexplorer.filesmanager.fileexplorer.filemanager.R;
import files.filesexplorer.filesmanager.files.filelist.BreadcrumbLayout;

import paths.FilePath;

import scheduling.Scheduler;

import tokens.TokenService;

import usertoken.UserTokenSource;

// Shared callback: handles the breadcrumb popup menu, or registers for user token changes.
public final class BreadcrumbMenuListener implements Deferred.Handler, PopupMenu.OnMenuItemClickListener {
    /**
     * onMenuItemClick expects a BreadcrumbLayout here and a FilePath in path; handle expects a
     * worker here and a token change listener in path.
     */
    public final Object layout;
    public final Object path;

    public BreadcrumbMenuListener(Object layout, Object path) {
        this.layout = layout;
        this.path = path;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BreadcrumbLayout l = (BreadcrumbLayout) layout;
        FilePath p = (FilePath) path;
        int itemId = item.getItemId();
        boolean handled = true;
        // Returns true only for the copy-path and open-in-new-task items; any other item is left
        // unhandled.
        if (itemId != R.id.action_copy_path) {
            if (itemId != R.id.action_open_in_new_task) {
                handled = false;
            } else {
                l.listener.openInNewTask(p);
            }
        } else {
            l.listener.copyPath(p);
        }
        return handled;
    }

    /**
     * Registers the token change listener on the delivered source, to be told on the worker.
     */
    @Override
    public void handle(ValueProvider event) {
        ((UserTokenSource) event.get()).addTokenListener((Scheduler.Worker) layout, (TokenService.TokenChangeListener) path);
    }
}
