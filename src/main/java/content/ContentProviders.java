/*
 * Holds one shared provider, built once when the class loads; no instances can be made.
 */
package content;

import filesystem.FileSystemProvider;

/** The provider of content URIs of other apps, scheme "content". */
public final class ContentProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("content");

    private ContentProviders() {
    }
}
