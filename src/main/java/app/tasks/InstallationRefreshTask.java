/*
 * Refreshes a stored installation entry: it reads the entry from the manager's store, then calls
 * either register or fetchToken on it, and writes the result back. Reads and writes are done under
 * the static InstallationIdManager.lock plus a ProcessLock, while the register or fetch call runs
 * with no lock held. After writing, it notifies id listeners if the fid changed, caches the fid
 * for status 4, and reports either a failure or the reached state to the manager.
 */
package app.tasks;

import app.core.ProcessLock;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import listeners.IdChangeListener;

import persistence.StoredEntry;

import platform.AppHandle;

public final class InstallationRefreshTask implements Runnable {

  public final InstallationIdManager installations;
  public final boolean forceRefresh;

  public InstallationRefreshTask(InstallationIdManager installations) {
    this.installations = installations;
    this.forceRefresh = false;
  }

  @Override
  public final void run() {

    StoredEntry PersistedInstallationEntry;
    // The store is read only while holding both the in-process monitor and, when acquire returns
    // non-null, the process lock. If acquire returns null, only the monitor guards the read.
    synchronized (InstallationIdManager.lock) {
      AppHandle app = installations.app;
      app.ensureActive();
      ProcessLock multiProcessLock =
              ProcessLock.acquire(
                      app.context);
      try {
        PersistedInstallationEntry = installations.store.readEntry();
      } finally {
        if (multiProcessLock != null) {
          multiProcessLock.release();
        }
      }
    }

    StoredEntry prePersistedInstallationEntry= PersistedInstallationEntry;
    StoredEntry refreshedInstallationEntry;


      try {
          // Entries in status 5 or 3 go to register. Every other status goes through the expiry
          // check and, if refreshed, to fetchToken.
          if (prePersistedInstallationEntry.currentStatus() == 5
                  || PersistedInstallationEntry.currentStatus() == 3) {

             refreshedInstallationEntry = installations.register(prePersistedInstallationEntry);

          } else {

              if (!forceRefresh) {
                  // Skip the refresh while the stored token is not yet within the expiry buffer
                  boolean tokenExpired;
                  if (!TextUtils.isEmpty(prePersistedInstallationEntry.authToken)) {
                      // A token counts as expired once expiry falls inside the buffer. For
                      // example, with expiresInSecs 3600 and tokenCreationTime 1000, expiresAt is
                      // 4600, and the token is refreshed as soon as the current seconds plus the
                      // buffer exceed 4600.
                      long expiresAt = prePersistedInstallationEntry.expiresInSecs
                              + prePersistedInstallationEntry.tokenCreationTime;
                      tokenExpired = expiresAt
                              < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                              + ExpiryChecker.EXPIRATION_BUFFER_SECONDS;
                  } else {
                      tokenExpired = true;
                  }
                  if (!tokenExpired) {
                      return;
                  }
              }

              refreshedInstallationEntry = installations.fetchToken(prePersistedInstallationEntry);

          }
      } catch (FirebaseInstallationsException e) {
          // A failed register or fetch is reported and nothing is written back, so the stored
          // entry stays as it was read.
          installations.notifyFailure(e);
          return;
      }

    synchronized (InstallationIdManager.lock) {
      AppHandle app = installations.app;
      app.ensureActive();
      ProcessLock multiProcessLock =
              ProcessLock.acquire(
                      app.context);
      try {

          installations.store.writeEntry(refreshedInstallationEntry);

      } finally {
        if (multiProcessLock != null) {
          multiProcessLock.release();
        }
      }
    }

    // Listeners fire only when the fid differs from the one read before the refresh.
    // TextUtils.equals treats two null fids as equal, so that case fires nothing.
    synchronized (installations) {
      if (installations.idListeners.size() != 0
              && !TextUtils.equals(PersistedInstallationEntry.fid, refreshedInstallationEntry.fid)) {
          for (IdChangeListener l : (HashSet<IdChangeListener>) installations.idListeners) {
              l.onIdChanged();
          }

      }
    }

    if (refreshedInstallationEntry.currentStatus() == 4) {

      String fid = refreshedInstallationEntry.fid;
      synchronized (installations) {
          installations.cachedFid = fid;
      }

    }

    // Status 5 is checked through currentStatus(), while 2 and 1 are checked on the raw status
    // field. Any other status, including 4 after caching, reaches notifyStateReached.
    if (refreshedInstallationEntry.currentStatus() == 5) {

        installations.notifyFailure(
              new FirebaseInstallationsException());
      return;
    }
    if (refreshedInstallationEntry.status == 2
            || refreshedInstallationEntry.status == 1) {
        installations.notifyFailure(
              new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
      return;
    }

      installations.notifyStateReached(refreshedInstallationEntry);

  }
}
