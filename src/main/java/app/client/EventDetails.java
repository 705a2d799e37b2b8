package app.client;

/** Details of an event handed to an event listener. */
public final class EventDetails {
}
