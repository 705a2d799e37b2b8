/*
 * Immutable snapshot made only through Builder, whose fields the package-private constructor
 * copies one by one; a Builder made from an entry lets one field change while the rest carry over.
 */
package persistence;

/**
 * The stored installation: its id, tokens and registration status (1 and 2 no id yet, 3 id not
 * registered, 4 registered, 5 registration failed).
 */
public final class StoredEntry {

    public final String fid;
    public final String refreshToken;
    public final String authToken;
    public final long expiresInSecs;
    public final long tokenCreationTime;
    public final int status;

    StoredEntry(Builder builder) {
        fid = builder.fid;
        refreshToken = builder.refreshToken;
        authToken = builder.authToken;
        expiresInSecs = builder.expiresInSecs;
        tokenCreationTime = builder.tokenCreationTime;
        status = builder.status;
    }

    /**
     * Same value as the public status field.
     */
    public int currentStatus() {
        return status;
    }

    public static final class Builder {

        public String fid;
        public String refreshToken;
        public String authToken;
        public long expiresInSecs;
        public long tokenCreationTime;
        /**
         * New builders start at status 1, and only setStatus changes it, since the field is
         * private.
         */
        private int status = 1;

        public Builder() {
        }

        /**
         * Copies all six fields, so e.g. new Builder(entry).setStatus(4).build() changes only the
         * status.
         */
        public Builder(StoredEntry entry) {
            fid = entry.fid;
            refreshToken = entry.refreshToken;
            authToken = entry.authToken;
            expiresInSecs = entry.expiresInSecs;
            tokenCreationTime = entry.tokenCreationTime;
            status = entry.status;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public StoredEntry build() {
            return new StoredEntry(this);
        }
    }
}
