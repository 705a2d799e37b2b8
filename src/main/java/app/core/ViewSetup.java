/*
 * Wraps Options, which holds the view settings; both are immutable holders whose fields are set
 * once in their constructors.
 */
package app.core;

import app.client.ViewSettings;

/** How an ad view is set up. */
public final class ViewSetup {
    public final Options options;

    public ViewSetup(Options options) {
        this.options = options;
    }

    public static final class Options {
        public final ViewSettings settings;

        public Options(ViewSettings settings) {
            this.settings = settings;
        }
    }
}
