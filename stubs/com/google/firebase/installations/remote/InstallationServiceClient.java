// Stand-in for the Firebase installations back end: registers installation ids and issues auth
// tokens for them, keeping what it registered in memory.
package com.google.firebase.installations.remote;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class InstallationServiceClient {

    public static final int OK = 0;
    public static final int BAD_CONFIG = 1;
    public static final int AUTH_ERROR = 2;

    /** Tokens are valid for a week. */
    public static final long TOKEN_VALIDITY_SECONDS = 7 * 24 * 60 * 60;

    public final String apiKey;
    private final Map<String, String> refreshTokens = new HashMap<>();

    public InstallationServiceClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public static final class Response {

        public final int code;
        public final String fid;
        public final String refreshToken;
        public final String authToken;
        public final long expiresInSecs;

        Response(int code, String fid, String refreshToken, String authToken) {
            this.code = code;
            this.fid = fid;
            this.refreshToken = refreshToken;
            this.authToken = authToken;
            // The lifetime is fixed at a week here, where the real client reads it from each
            // server reply.
            this.expiresInSecs = code == OK ? TOKEN_VALIDITY_SECONDS : 0;
        }
    }

    /** Registers the id; an empty API key is a bad configuration. */
    public synchronized Response createInstallation(String fid)
            throws FirebaseInstallationsException {
        if (fid == null || fid.isEmpty()) {
            throw new FirebaseInstallationsException("Firebase servers have received a bad request.");
        }
        if (apiKey == null || apiKey.isEmpty()) {
            return new Response(BAD_CONFIG, null, null, null);
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(fid, refreshToken);
        return new Response(OK, fid, refreshToken, UUID.randomUUID().toString());
    }

    /** Issues a token to a registered id that shows its refresh token, else an auth error. */
    public synchronized Response generateAuthToken(String fid, String refreshToken)
            throws FirebaseInstallationsException {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new FirebaseInstallationsException("Firebase Installations Service is not configured.");
        }
        if (refreshToken == null || !refreshToken.equals(refreshTokens.get(fid))) {
            return new Response(AUTH_ERROR, null, null, null);
        }
        // A fresh token comes on every call, with no server round trip.
        return new Response(OK, fid, refreshToken, UUID.randomUUID().toString());
    }
}
