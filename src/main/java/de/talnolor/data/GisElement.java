package de.talnolor.data;

import android.support.annotation.Nullable;

/**
 * An element of a given route. E.g. a walk, sightseeing, car.
 *
 */
public interface GisElement extends RouteInfoContainer, JourneySection {

  /**
   * @return type of movement
   */
  TalnolorDataTypes.IVGisType getGisType();

  /**
   * @return whether this is a part of a larger trip
   */
  boolean isPartial();

  /**
   * is this part of a bigger trip selected for timetable query?
   */
  boolean isSelected();

  /**
   * is this part of a bigger trip allowed to be edited?
   */
  boolean isEditable();

  /**
   * @return status of this route part
   */
  ProductGroup getStatus();

  /**
   * @return Second title for the eLeg
   */
  String getTitle2();

  /**
   * @return movement description
   */
  String getDescription();

  /**
   * @return current status of this leg or <code>null</code>
   */
  @Nullable
  String getSubtitle();

}
