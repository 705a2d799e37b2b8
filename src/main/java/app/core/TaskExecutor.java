package app.core;

import java.util.concurrent.Executor;

/** Runs the continuations of tasks. */
public interface TaskExecutor extends Executor {
}
