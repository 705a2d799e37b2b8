/*
 * Gathers what one ad request's app statistics signal draws on: the request, the tracker of
 * request payloads, the quality signals, the privacy setting, per-unit stats, and the sequence and
 * session ids. The tracker and the signals each lock themselves on every call. LOCK lets a caller
 * record a payload and copy the signals as one step.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app statistics signal of one ad request and what it draws on. */
public final class AppStatsSignal {
    /** Guards recording a payload together with the snapshot of the quality signals. */
    public static final Object LOCK = new Object();

    public final Context context;
    public final Request request;
    public final RequestTracker requestTracker;
    public final QualitySignals qualitySignals;
    public final Privacy settings;
    public final AdUnitStats adUnitStats;
    public final String seqNum;
    public final String sessionId;

    public AppStatsSignal(Context context, Request request, RequestTracker requestTracker, QualitySignals qualitySignals,
            Privacy settings, AdUnitStats adUnitStats, String seqNum, String sessionId) {
        this.context = context;
        this.request = request;
        this.requestTracker = requestTracker;
        this.qualitySignals = qualitySignals;
        this.settings = settings;
        this.adUnitStats = adUnitStats;
        this.seqNum = seqNum;
        this.sessionId = sessionId;
    }

    /** The ad request: its payload and ad unit id. */
    public static final class Request {
        public final String payload;
        public final String adUnitId;

        public Request(String payload, String adUnitId) {
            this.payload = payload;
            this.adUnitId = adUnitId;
        }
    }

    /** Keeps the payloads of the requests made. */
    public static final class RequestTracker {
        public final List<String> payloads = new ArrayList<>();

        /**
         * Synchronized on the tracker, so concurrent records do not corrupt the list; LOCK is a
         * separate lock.
         */
        public synchronized void record(String payload) {
            payloads.add(payload);
        }
    }

    /** The quality signals gathered so far. */
    public static final class QualitySignals {
        public final Bundle values = new Bundle();

        /**
         * The copy is taken while holding this object's monitor, so writers that lock the same
         * object cannot change values mid-copy, and the caller gets its own Bundle.
         */
        public synchronized Bundle toBundle() {
            return new Bundle(values);
        }
    }

    /** Whether data collection is restricted. */
    public static final class Privacy {
        private final boolean restricted;

        public Privacy(boolean restricted) {
            this.restricted = restricted;
        }

        public boolean isRestricted() {
            return restricted;
        }
    }
}
