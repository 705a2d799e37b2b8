package app.core;

import app.client.SignalConfig;

// ══════════════════════════════════════════════════════════════════
//  SignalState.java
//
//  One state of a signal record, held in `state`:
//    0 — pending flag set
//    1 — none of the flags set; carries 'count' and 'index'
//    2 — failed flag set
//    3 — complete flag set
// ══════════════════════════════════════════════════════════════════
public final class SignalState {

    public final int state;

    /*─── Payload fields ──────────────────────────────────────────*/
    public final int count;     // set only in state 1
    public final int index;     // set only in state 1

    /** Map a signal-config record into a SignalState entry.
     *  complete is mapped → 3,
     *  failed   is mapped → 2,
     *  pending  is mapped → 0,
     *  otherwise          → 1 with its count and index.
     *
     *  Evaluated in this order. */
    public static SignalState fromConfig(final SignalConfig cfg) {
        // Order sets priority when several flags are set: complete beats failed, failed beats
        // pending. A config with both complete and failed set maps to 3.
        if (cfg.complete) {
            return new SignalState(3, 0, 0);
        }
        if (cfg.failed) {
            return new SignalState(2, 0, 0);
        }
        if (cfg.pending) {
            return new SignalState(0, 0, 0);
        }
        // Only state 1 copies count and index from the config. Every other state stores 0 in both
        // fields.
        return new SignalState(1, cfg.count, cfg.index);
    }

    public SignalState(int state, int count, int index) {
        this.state = state;
        this.count = count;
        this.index = index;
    }

    /** True iff the state is 3 (complete). */
    public boolean isDone() {
        return state == 3;
    }
}
