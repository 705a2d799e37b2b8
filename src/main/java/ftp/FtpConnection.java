/*
 * Stores the last FTP reply's code and lines and rebuilds the reply text from them.
 */
package ftp;

import java.util.ArrayList;
import java.util.List;

/** The control connection to an FTP server: the code and the lines of the last reply. */
public class FtpConnection {
    public int replyCode;
    public final List<String> replyLines = new ArrayList<>();

    /** The last reply's lines, each ended by CRLF. */
    public String getReplyString() {
        // Example: lines "a" and "b" give "a\r\nb\r\n"; no lines give an empty string.
        StringBuilder builder = new StringBuilder();
        for (String line : replyLines) {
            builder.append(line).append("\r\n");
        }
        return builder.toString();
    }
}
