package de.talnolor.utils;

/**
 * An action applied to each item of a {@link UniqueItemList}.
 */
public interface ItemConsumer<T> {
    void accept(T item);
}
