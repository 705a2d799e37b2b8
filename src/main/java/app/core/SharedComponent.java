package app.core;

/** A component shared through one instance. */
public class SharedComponent {
}
