package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ValueList;

/**
 * Generic GIS location item offering two level naming.
 */
public class GisLocation implements RouteInfo
{
   private String key, shortName, name;

   private int xCoord, yCoord, zoomLevel;

   private TalnolorDataTypes.GisOrientation orientation;

   /**
    * Creates an GIS location item from parameters.
    * 
    * @param id
    *           key value
    * @param small
    *           short name
    * @param large
    *           full name
    * @param x
    *           first value
    * @param y
    *           second value
    * @param z
    *           level
    * @param rotation orientation.
    */
   public GisLocation(String id, String small, String large, int x, int y, int z, TalnolorDataTypes.GisOrientation rotation)
   {
      this.key = id; 
      this.shortName = small; 
      this.name = large;
      this.xCoord = x; 
      this.yCoord = y; 
      this.zoomLevel = z;
      this.orientation = rotation;
   }

   /**
    * Creates an GIS location item from plain string.
    *
    * @param large representation of the item.
    */
   public GisLocation(String large)
   {
      // Only the full name is set. Title and subtitle are null, all three numbers are 0 and the
      // orientation is null.
      this(null, null, large, 0, 0, 0, null);
   }
   
   @Override
   public String getTitle()
   {
      // getTitle returns the id, getSubtitle the short name and getCode the full name.
      return this.key;
   }

   @Override
   public String getSubtitle()
   {
      return this.shortName;
   }

   @Override
   public String getCode()
   {
      return this.name;
   }

   @Override
   public int getStartIndex()
   {
      // getStartIndex returns x and getEndIndex returns y.
      return this.xCoord;
   }

   @Override
   public int getEndIndex()
   {
      return this.yCoord;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.RouteInfo#getLevel()
    */
   @Override
   public int getLevel()
   {
      return this.zoomLevel;
   }

   @Override
   public ValueList<Labeled> getMessages()
   {
      // A new empty list on each call, so anything a caller adds to it is not kept.
      return new AnnotatedList<Labeled>();
   }

   @Override
   public int size2()
   {
      // Holds no journeys, and get2 returns null for every index rather than throwing.
      return 0;
   }

   @Override
   public Journey get2(int index)
   {
      return null;
   }
}
