/*
 * Describes a read-only view of one journey: its names and categories, overall or by index,
 * direction, operator, duration, change count, cancellation, departure and arrival locations, tags
 * and position index.
 */
package de.talnolor.data;

import java.util.Set;

public interface Journey {

    String getName();

    String getNameAt(int index);

    String getCategory();

    String getCategoryAt(int index);

    String getDirection();

    String getOperator();

    String getLabel();

    String getNote();

    int getDuration();

    int getChangeCount();

    boolean isCancelled();

    Location2 getDeparture();

    Location2 getArrival();

    int getPlatformCount();

    Product getProductInfo();

    TalnolorDataTypes.MessageGroup getMessageGroup();

    Set<String> getTags();

    int getIndex();
}
