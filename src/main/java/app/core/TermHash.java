/*
 * A sort key for shingle hashes where compareTo, equals and hashCode all use the same three
 * fields, so equal objects always compare as zero.
 */
package app.core;

/** A shingle's hash in a document, ordered by term, then checksum, then document id. */
public final class TermHash implements Comparable<TermHash> {
    public final int term;
    public final long checksum;
    public final String docId;

    public TermHash(int term, long checksum, String docId) {
        this.term = term;
        this.checksum = checksum;
        this.docId = docId;
    }

    @Override
    public int compareTo(TermHash other) {
        int c = Integer.compare(term, other.term);
        if (c == 0) {
            c = Long.compare(checksum, other.checksum);
        }
        // docId decides only on full ties, so (1, 5, "b") sorts before (1, 7, "a") because the
        // checksum differs first.
        return c != 0 ? c : docId.compareTo(other.docId);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TermHash)) {
            return false;
        }
        TermHash other = (TermHash) o;
        return term == other.term && checksum == other.checksum && docId.equals(other.docId);
    }

    @Override
    public int hashCode() {
        return (31 * term + Long.hashCode(checksum)) * 31 + docId.hashCode();
    }
}
