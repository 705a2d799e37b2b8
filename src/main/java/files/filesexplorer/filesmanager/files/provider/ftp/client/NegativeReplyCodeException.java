/*
 * An IOException for a negative FTP reply that keeps the numeric code beside the reply text, which
 * becomes the message.
 */
package files.filesexplorer.filesmanager.files.provider.ftp.client;

import java.io.IOException;

/** An FTP server answered with a negative reply code. */
public class NegativeReplyCodeException extends IOException {
    public final int replyCode;

    public NegativeReplyCodeException(int replyCode, String replyString) {
        super(replyString);
        this.replyCode = replyCode;
    }
}
