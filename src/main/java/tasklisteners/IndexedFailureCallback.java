/*
 * Failure listener holding an index and a target; on each failure it builds a fresh
 * FileListCallbacks around target and passes the exception to it.
 */
package tasklisteners;

import app.listener.FileListCallbacks;

import tasks.FailureListener;

/**
 * index names the owner type; 1, the only one used, is a TokenCallbackAdapter, which is told the
 * error as FileListCallbacks does.
 */
public final class IndexedFailureCallback implements FailureListener {
    public final int index;
    public final Object target;

    public IndexedFailureCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        new FileListCallbacks(target).onFailure(e);
    }
}
