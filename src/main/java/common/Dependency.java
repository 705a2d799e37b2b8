package common;

/** A dependency a bound handler works with. */
public interface Dependency {
}
