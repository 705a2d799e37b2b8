/*
 * Runs the remote file-system tasks (copy, move, search) against a server backed by the default
 * file system provider. Each task reports through a RemoteCallback whose bundle is captured into
 * result; callbackException unpacks its CallbackArgs and yields the carried exception, which is
 * null on success. Failures therefore surface inside the bundle rather than as exceptions thrown
 * from call. Files live under a temporary folder that JUnit removes afterwards.
 */
package app.remote.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.core.CommonUtils2;
import app.lang.ClassRefs;

import files.filesexplorer.filesmanager.files.provider.remote.ParcelableCopyOptions;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelableObject;
import files.filesexplorer.filesmanager.files.provider.remote.ParcelablePathListConsumer;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemProvider;
import files.filesexplorer.filesmanager.files.provider.remote.RemoteFileSystemServer;
import files.filesexplorer.filesmanager.files.util.RemoteCallback;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final RemoteFileSystemServer server = new RemoteFileSystemServer(FileSystems.getDefault().provider());
    /**
     * A one-slot array lets the callback lambda store the bundle; each task call overwrites it, so
     * checks read only the latest report.
     */
    private final Bundle[] result = new Bundle[1];
    private final RemoteCallback callback = new RemoteCallback(
            new RemoteCallback.Implementation(bundle -> result[0] = (Bundle) bundle));

    /**
     * Reads the most recent bundle only; calling it before any task has reported would pass a null
     * bundle.
     */
    private Exception callbackException() {
        RemoteFileSystemProvider.CallbackArgs args = (RemoteFileSystemProvider.CallbackArgs)
                CommonUtils2.getParcelableArgs(result[0], ClassRefs.of(RemoteFileSystemProvider.CallbackArgs.class));
        return args.exception.exception;
    }

    private Path file(String name, String text) throws Exception {
        Path path = folder.getRoot().toPath().resolve(name);
        // Creating parent directories lets names such as "sub/old-report.md" be written in one
        // call.
        Files.createDirectories(path.getParent());
        return Files.write(path, text.getBytes());
    }

    @Test
    public void copyTaskCopiesAndReports() throws Exception {
        Path source = file("a.txt", "hello");
        Path target = folder.getRoot().toPath().resolve("b.txt");
        new CopyTask(server, callback, new ParcelableObject(source), new ParcelableObject(target),
                new ParcelableCopyOptions()).call();
        assertEquals("hello", new String(Files.readAllBytes(target)));
        // Copy leaves the source in place; the move test below checks that the source is gone.
        assertTrue(Files.exists(source));
        assertNull(callbackException());
    }

    @Test
    public void operationTaskMoves() throws Exception {
        Path source = file("a.txt", "hello");
        Path target = folder.getRoot().toPath().resolve("b.txt");
        new OperationTask(server, callback, new ParcelableObject(source), new ParcelableObject(target),
                new ParcelableCopyOptions()).call();
        assertEquals("hello", new String(Files.readAllBytes(target)));
        assertFalse(Files.exists(source));
        assertNull(callbackException());
    }

    @Test
    public void searchTaskHandsMatchesToListener() throws Exception {
        Path one = file("Report.txt", "");
        Path two = file("sub/old-report.md", "");
        file("sub/other.txt", "");
        List<Object> found = new ArrayList<>();
        // "REPORT" matches Report.txt and sub/old-report.md but not sub/other.txt, so matching is
        // a case-insensitive substring test on names and descends into subdirectories; 10 is the
        // result cap.
        new SearchTask(server, callback, new ParcelableObject(folder.getRoot().toPath()), "REPORT", 10,
                new ParcelablePathListConsumer(paths -> found.addAll((List<?>) paths))).call();
        assertEquals(2, found.size());
        assertTrue(found.contains(one) && found.contains(two));
        assertNull(callbackException());
    }

    @Test
    public void searchStopsAtMaxResults() throws Exception {
        file("r1", "");
        file("d/r2", "");
        file("d/e/r3", "");
        List<Object> found = new ArrayList<>();
        // Three files contain "r", across nested folders, but the cap of 2 stops the search after
        // two matches.
        new SearchTask(server, callback, new ParcelableObject(folder.getRoot().toPath()), "r", 2,
                new ParcelablePathListConsumer(paths -> found.addAll((List<?>) paths))).call();
        assertEquals(2, found.size());
    }

    @Test
    public void failingCallComesBackInCallbackBundle() throws Exception {
        Path missing = folder.getRoot().toPath().resolve("missing");
        new CopyTask(server, callback, new ParcelableObject(missing),
                new ParcelableObject(folder.getRoot().toPath().resolve("b")), new ParcelableCopyOptions()).call();
        // A missing source comes back as NoSuchFileException inside the bundle, and call itself
        // returns normally.
        assertTrue(callbackException() instanceof NoSuchFileException);
        // The search reuses the same callback, so this check sees the search's own failure, which
        // overwrites the copy's bundle.
        new SearchTask(server, callback, new ParcelableObject(missing), "x", 1,
                new ParcelablePathListConsumer(paths -> { })).call();
        assertTrue(callbackException() instanceof NoSuchFileException);
    }

    @Test
    public void acceptAllPredicateAcceptsEverything() {
        AcceptAllPredicate predicate = new AcceptAllPredicate();
        // The predicate answers true for any input, null included.
        assertArrayEquals(new boolean[] {true, true}, new boolean[] {predicate.accept(null), predicate.accept("x")});
    }
}
