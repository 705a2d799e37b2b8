/*
 * Holds one process-wide INSTANCE that owns an error log, a wall-clock time source, shared
 * counters that report into that same error log, and a lazily started background looper. The
 * nested classes hold no static state; they share data only through the references INSTANCE wires
 * up.
 */
package services;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.TimeSource;

/** The process-wide services: error reporting, the clock, the shared counters and the ads looper. */
public final class Services {
    public static final Services INSTANCE = new Services();

    public final ErrorLog errorReporter = new ErrorLog();
    public final TimeSource clock = System::currentTimeMillis;
    /**
     * Must stay below errorReporter: field initializers run in order, so moving this line up would
     * hand State a null log.
     */
    public final State state = new State(errorReporter);
    public final LooperProvider looperProvider = new LooperProvider();

    /** Logs reported errors under their key and keeps the last key. */
    public static final class ErrorLog {
        /**
         * volatile so that a key reported on one thread is seen by readers on another.
         */
        public volatile String lastKey;

        public void report(String key, Throwable e) {
            lastKey = key;
            Log.w("Ads", key, e);
        }
    }

    /** Counters shared by the signal writers; exceptions go to the error log. */
    public static final class State {
        public final AtomicInteger nrwvCount = new AtomicInteger();
        private final ErrorLog errors;

        State(ErrorLog errors) {
            this.errors = errors;
        }

        public void reportException(String key, Throwable e) {
            errors.report(key, e);
        }
    }

    /** The looper of the ads' background thread, started on first use. */
    public static final class LooperProvider {
        private HandlerThread thread;

        /**
         * synchronized so that concurrent first calls start only one thread;
         * HandlerThread.getLooper waits until the started thread has prepared its looper.
         */
        public synchronized Looper getLooper() {
            if (thread == null) {
                thread = new HandlerThread("AdsLooper");
                thread.start();
            }
            return thread.getLooper();
        }
    }
}
