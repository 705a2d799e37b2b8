/*
 * Reads and writes one installation entry as a JSON object in a single file, converting to and
 * from StoredEntry under matching key names.
 */
package persistence;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Keeps the installation entry in a JSON file; a missing or unreadable file reads as status 1. */
public final class EntryStore {

    private final File file;

    public EntryStore(File file) {
        this.file = file;
    }

    public StoredEntry readEntry() {
        StoredEntry.Builder builder = new StoredEntry.Builder();
        try {
            JSONObject json = new JSONObject(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // optString with a null fallback leaves absent text fields null, and absent numbers
            // read as 0.
            builder.fid = json.optString("Fid", null);
            builder.refreshToken = json.optString("RefreshToken", null);
            builder.authToken = json.optString("AuthToken", null);
            builder.expiresInSecs = json.optLong("ExpiresInSecs");
            builder.tokenCreationTime = json.optLong("TokenCreationEpochInSecs");
            // A missing Status key yields 1, the same as the Builder default.
            builder.setStatus(json.optInt("Status", 1));
        } catch (IOException | JSONException e) {
            // Any read or parse failure discards the fields read so far and returns a fresh
            // default entry.
            return new StoredEntry.Builder().build();
        }
        return builder.build();
    }

    /** Writes a temporary file and moves it in place, so readers never see half an entry. */
    public void writeEntry(StoredEntry entry) {
        try {
            // JSONObject.put with null removes the key, so null token fields are left out and read
            // back as null.
            JSONObject json = new JSONObject()
                    .put("Fid", entry.fid)
                    .put("RefreshToken", entry.refreshToken)
                    .put("AuthToken", entry.authToken)
                    .put("ExpiresInSecs", entry.expiresInSecs)
                    .put("TokenCreationEpochInSecs", entry.tokenCreationTime)
                    .put("Status", entry.status);
            // The temporary file sits beside the target, e.g. entry.json.tmp, so the move stays
            // within one directory.
            File temp = new File(file.getPath() + ".tmp");
            Files.write(temp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            // REPLACE_EXISTING lets the move overwrite an earlier entry instead of failing.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not write the installation entry", e);
        }
    }
}
