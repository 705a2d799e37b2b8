// Stand-in for Firebase Installations' exception: a failure to register an id or fetch a token.
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {

    public FirebaseInstallationsException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }

    /**
     * Firebase's exception also carries a status code.
     */
    public FirebaseInstallationsException(String message) {
        super(message);
    }
}
