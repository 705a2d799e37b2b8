package app.core;

/** Holds an ad's web view. */
public interface WebViewHolder {
    /** Destroys the web view; it cannot be used afterwards. */
    void destroy();
}
