/*
 * Makes new ids and moves a stored entry through its statuses by asking the back end, building
 * each result through a StoredEntry.Builder. Registration and token fetches run on the calling
 * thread and may throw the back end's exception. State listeners hear of results only when a
 * caller invokes the two notify methods, and the entry store is a file in the app's files
 * directory.
 */
package app.tasks;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.remote.InstallationServiceClient;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import listeners.IdChangeListener;

import persistence.EntryStore;
import persistence.StoredEntry;

import platform.AppHandle;

/**
 * Owns the app's installation id: the stored entry, the back end that registers the id and issues
 * its tokens, and the listeners told of the outcome.
 */
public final class InstallationIdManager {

    /** Guards the stored entry within this process; ProcessLock guards it across processes. */
    public static final Object lock = new Object();

    public final AppHandle app;
    public final EntryStore store;
    public final Executor backgroundExecutor;
    /** Guarded by this manager, like cachedFid. */
    public final Set<IdChangeListener> idListeners = new HashSet<>();
    /**
     * Copy-on-write, so the notify loops see a snapshot and listeners can add or remove themselves
     * while they are being told.
     */
    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public String cachedFid;

    private final InstallationServiceClient backend;

    public interface StateListener {

        void onStateReached(StoredEntry entry);

        void onException(Exception e);
    }

    public InstallationIdManager(AppHandle app, InstallationServiceClient backend,
            Executor backgroundExecutor) {
        this.app = app;
        this.backend = backend;
        this.backgroundExecutor = backgroundExecutor;
        // The path is fixed under the app's files directory, so managers built with the same
        // context share one file.
        store = new EntryStore(new File(app.context.getFilesDir(), "installation.json"));
    }

    /** A new random id: 22 URL-safe base64 characters of 128 bits, starting with 0111. */
    public String obtainFid(StoredEntry entry) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();
        // Keeps the low four bits and forces the high four to 0111, so the first base64 character
        // takes its top bits from 0111 and is always c, d, e or f.
        bytes[0] = (byte) (0x70 | (bytes[0] & 0x0F));
        // 16 bytes are 128 bits, which without padding make 22 characters, the last of them
        // holding 2 bits.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Registers the entry's id: status 4 with its tokens, or 5 when the back end refuses it. */
    public StoredEntry register(StoredEntry entry) throws FirebaseInstallationsException {
        InstallationServiceClient.Response response = backend.createInstallation(entry.fid);
        StoredEntry.Builder builder = new StoredEntry.Builder(entry);
        if (response.code != InstallationServiceClient.OK) {
            // A refused id is built from the entry it came with, and only the status is set, to 5.
            return builder.setStatus(5).build();
        }
        // The fid the back end returns replaces the one that was sent.
        builder.fid = response.fid;
        builder.refreshToken = response.refreshToken;
        return withToken(builder, response).setStatus(4).build();
    }

    /** Fetches a new auth token; an id the back end no longer knows is dropped (status 2). */
    public StoredEntry fetchToken(StoredEntry entry) throws FirebaseInstallationsException {
        InstallationServiceClient.Response response =
                backend.generateAuthToken(entry.fid, entry.refreshToken);
        if (response.code != InstallationServiceClient.OK) {
            // Built from an empty builder rather than from entry, so nothing of the old id is
            // carried over.
            return new StoredEntry.Builder().setStatus(2).build();
        }
        return withToken(new StoredEntry.Builder(entry), response).build();
    }

    private static StoredEntry.Builder withToken(StoredEntry.Builder builder,
            InstallationServiceClient.Response response) {
        builder.authToken = response.authToken;
        builder.expiresInSecs = response.expiresInSecs;
        // Stored in whole seconds, the same unit as expiresInSecs.
        builder.tokenCreationTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return builder;
    }

    public void notifyStateReached(StoredEntry entry) {
        for (StateListener listener : stateListeners) {
            listener.onStateReached(entry);
        }
    }

    public void notifyFailure(Exception e) {
        for (StateListener listener : stateListeners) {
            listener.onException(e);
        }
    }
}
