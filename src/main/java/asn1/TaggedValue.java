/*
 * Base for values that carry an ASN.1 tag. Subclasses supply getValue, and equals, hashCode and
 * the text form are built on that value and the tag.
 */
package asn1;

public abstract class TaggedValue<T> {
    public Tag<?> tag;

    public TaggedValue(Tag<?> tag) {
        this.tag = tag;
    }

    public abstract T getValue();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        TaggedValue<?> other = (TaggedValue<?>) obj;
        // Tags are compared by identity, so equal values under distinct Tag instances are not
        // equal.
        if (tag != other.tag)
            return false;
        return (getValue() != null ? getValue().equals(other.getValue()) :
                (other.getValue() == null));
    }

    public String valueString() {
        return getValue() != null ? getValue().toString() : null;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the tag number, which stays consistent with equals because equal
        // objects share the same tag instance.
        return tag.tagNumber;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + valueString() + "]";
    }
}
