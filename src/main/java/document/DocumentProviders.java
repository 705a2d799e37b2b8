/*
 * One static provider, created when the class loads; the private constructor prevents instances.
 */
package document;

import filesystem.FileSystemProvider;

/** The provider of Storage Access Framework documents, scheme "document". */
public final class DocumentProviders {
    public static final FileSystemProvider provider = new FileSystemProvider("document");

    private DocumentProviders() {
    }
}
