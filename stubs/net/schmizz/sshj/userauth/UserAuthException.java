// Stands in for sshj's net.schmizz.sshj.userauth.UserAuthException: a failed user authentication.
package net.schmizz.sshj.userauth;

import java.io.IOException;

public class UserAuthException extends IOException {

    public UserAuthException(String message) {
        super(message);
    }

    public UserAuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
