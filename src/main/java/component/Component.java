/*
 * A single-method interface that maps a name to a LogWriter through getSignalsType.
 */
package component;

import logging.LogWriter;

/** Hands out the log writer for a name. */
public interface Component {
    LogWriter getSignalsType(String name);
}
