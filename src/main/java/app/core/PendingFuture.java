package app.core;

import java.util.concurrent.CompletableFuture;

/** A future that whoever computes its value completes, with the value or an exception. */
public class PendingFuture extends CompletableFuture<Object> {
}
