/*
 * Immutable pair of two int values, both fixed at construction and read through public fields.
 */
package merkle;

/** The shape of a tree key: the height of its trees and how many layers of them it has. */
public final class TreeLayout {
    public final int height;
    public final int layers;

    public TreeLayout(int height, int layers) {
        this.height = height;
        this.layers = layers;
    }
}
