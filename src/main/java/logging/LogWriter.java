package logging;

/** A logger handed out by name. */
public interface LogWriter extends Logger {
}
