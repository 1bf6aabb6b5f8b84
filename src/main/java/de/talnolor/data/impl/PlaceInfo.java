package de.talnolor.data.impl;

import android.support.annotation.Nullable;

import de.talnolor.data.StopPoint;

import java.io.Serializable;

/**
 * Concrete implementation of {@link StopPoint}.
 */
public class PlaceInfo implements StopPoint, Serializable
{
   private String name;

   private int rank = 0;
   
   private int count = 0;
   
   private int offset = 0;
   
   private String code;
   
   /**
    * Builds a default place info.
    */
   public PlaceInfo()
   {
      
   }

   /**
    * Builds a place information with content copied shallowly from an
    * existing data object.
    *
    * @param source
    *           to be copied, may be null.
    */
   public PlaceInfo(@Nullable StopPoint source)
   {
      // A null source leaves the defaults, which are a null name and code and 0 for all three
      // numbers.
      if(source != null)
      {
         this.name = source.getName();
         this.code = source.getPlatformName();
         // id is kept as rank, x as count, y as offset and the platform name as code. The setters
         // follow these field names, not the getter names.
         this.rank = source.getId();
         this.count = source.getX();
         this.offset = source.getY();
      }
   }
   
   /**
    * Builds a named simple place information.
    *
    * @param name to be set.
    */
   public PlaceInfo(String name)
   {
      this.name = name;
   }
   
   @Override
   public String getName()
   {
      return this.name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   @Override
   public int getId()
   {
      return this.rank;
   }

   public void setRank(int id)
   {
      this.rank = id;
   }

   @Override
   public int getX()
   {
      return this.count;
   }

   public void setCount(int x)
   {
      this.count = x;
   }

   @Override
   public int getY()
   {
      return this.offset;
   }

   public void setOffset(int y)
   {
      this.offset = y;
   }

   /**
    * Null unless it was copied from a source or set through setCode.
    */
   @Override
   @Nullable
   public String getPlatformName()
   {
      return this.code;
   }

   public void setCode(String trackName)
   {
      this.code = trackName;
   }
}
