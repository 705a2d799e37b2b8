/*
 * Holds MIME type strings that other code compares against; the class can't be instantiated.
 */
package files.filesexplorer.filesmanager.files.file;

/** MIME types that the app treats apart. */
public final class MimeType {

    public static final String IMAGE_SVG_XML = "image/svg+xml";

    private MimeType() {
    }
}
