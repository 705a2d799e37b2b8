/*
 * Pairs a level count with the root single-level key; both are stored as given, with no checks.
 */
package hierarchy;

import keyparams.KeyParameters;

/** A hash-based signature private key of several levels, signed down from its root key. */
public final class MultiLevelKey extends KeyParameters {
    public final int levels;
    public final SingleLevelKey rootKey;

    public MultiLevelKey(int levels, SingleLevelKey rootKey) {
        this.levels = levels;
        this.rootKey = rootKey;
    }
}
