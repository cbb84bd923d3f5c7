package channels;

/**
 * The analytics channels an event is sent to (BaseEvent.Builder.setChannels). An event built
 * without channels goes to the default set.
 */
public enum EventChannels {
    FIRST, SECOND, THIRD
}
