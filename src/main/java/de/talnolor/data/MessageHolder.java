package de.talnolor.data;

/**
 * Something that carries messages (connections, sections, stops, locations ...), read one by one.
 * Every {@link JourneyCollection} is one.
 */
public interface MessageHolder {

    int getMessageCount();

    Journey getMessage(int index);
}
