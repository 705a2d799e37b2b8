/*
 * The base for frames, which share the id field and always report 0 from describeContents.
 */
package app.core;

/** A metadata frame with its frame id. */
public abstract class TaggedFrame implements Entry {
    public final String id;

    public TaggedFrame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
