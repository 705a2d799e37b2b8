/*
 * Drives InstallationIdManager through registration and token refresh, with Runnable::run as its
 * executor so every step finishes before the call returns. State listeners collect each entry
 * reached and each exception, and an id listener counts id changes, so each test reads outcomes
 * from these lists and from the manager's store. The registered helper builds a stored entry with
 * status 4 and a chosen token creation time, which sets whether the refresh treats the token as
 * expired.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.remote.InstallationServiceClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import persistence.StoredEntry;

import platform.AppHandle;

@RunWith(RobolectricTestRunner.class)
public class TasksInstallationTest {

    private final List<StoredEntry> states = new ArrayList<>();
    private final List<Exception> failures = new ArrayList<>();
    private int idChanges;

    private InstallationIdManager manager(String apiKey) {
        InstallationIdManager manager = new InstallationIdManager(
                new AppHandle(RuntimeEnvironment.getApplication()),
                new InstallationServiceClient(apiKey), Runnable::run);
        manager.stateListeners.add(new InstallationIdManager.StateListener() {
            @Override
            public void onStateReached(StoredEntry entry) {
                states.add(entry);
            }

            @Override
            public void onException(Exception e) {
                failures.add(e);
            }
        });
        manager.idListeners.add(() -> idChanges++);
        return manager;
    }

    private static StoredEntry registered(String fid, long tokenCreationTime) {
        StoredEntry.Builder builder = new StoredEntry.Builder();
        builder.fid = fid;
        builder.refreshToken = "refresh";
        builder.authToken = "token";
        builder.expiresInSecs = InstallationServiceClient.TOKEN_VALIDITY_SECONDS;
        builder.tokenCreationTime = tokenCreationTime;
        // tokenCreationTime is in seconds, and the expiry window is counted from it using the full
        // validity period.
        return builder.setStatus(4).build();
    }

    @Test
    public void installationId() {
        InstallationIdManager manager = manager("key");
        new TaskRunnable(0, manager).run();

        // A fresh run reports two states: first status 3 carrying the new id, then the stored
        // status 4.
        assertEquals(2, states.size());
        assertEquals(3, states.get(0).status);
        String fid = states.get(0).fid;
        // The id is 22 characters from the URL-safe base64 alphabet, and its first character falls
        // between c and f.
        assertTrue(fid.matches("[c-f][A-Za-z0-9_-]{21}"));
        StoredEntry stored = manager.store.readEntry();
        assertEquals(4, stored.status);
        assertEquals(fid, stored.fid);
        assertEquals(fid, manager.cachedFid);
        assertTrue(failures.isEmpty());
        // Creating the first id does not count as an id change.
        assertEquals(0, idChanges);
    }

    @Test
    public void refreshKeepsTokenOutsideExpiryBuffer() {
        InstallationIdManager manager = manager("key");
        // A token created now, in seconds, is still inside its validity window, so the refresh
        // leaves it untouched and reports nothing.
        manager.store.writeEntry(registered("fid", System.currentTimeMillis() / 1000));
        new InstallationRefreshTask(manager).run();

        assertTrue(states.isEmpty() && failures.isEmpty());
        assertEquals("token", manager.store.readEntry().authToken);
    }

    @Test
    public void refreshOfUnknownIdDropsItAndFails() {
        InstallationIdManager manager = manager("key");
        // Creation time 0 makes the token expired, forcing a server refresh of the id "fid".
        manager.store.writeEntry(registered("fid", 0));
        new InstallationRefreshTask(manager).run();

        // After the refresh fails the entry drops to status 2, listeners hear of one id change,
        // and the first failure is an IOException.
        assertEquals(2, manager.store.readEntry().status);
        assertEquals(1, idChanges);
        assertTrue(failures.get(0) instanceof IOException);
        assertTrue(states.isEmpty());
    }

    @Test
    public void refusedRegistrationIsStoredAndFails() {
        // An empty API key makes registration fail; status 5 is stored, one state is still
        // reported, and the failure is a FirebaseInstallationsException.
        InstallationIdManager manager = manager("");
        new TaskRunnable(0, manager).run();

        assertEquals(5, manager.store.readEntry().status);
        assertTrue(failures.get(0) instanceof FirebaseInstallationsException);
        assertEquals(1, states.size());
    }
}
