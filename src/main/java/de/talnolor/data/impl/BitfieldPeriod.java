package de.talnolor.data.impl;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;

import java.io.Serializable;

/**
 * Concrete representation of {@link TimedEntity} holding a period, a bitfield
 * over its days and a description.
 */
public class BitfieldPeriod extends TimedEntity implements Serializable{

   private final TalnolorDateTime validFrom;

   private final TalnolorDateTime validTo;

   private final String bitfield;

   private final String description;

   /**
    * Creates a period from existing time data.
    *
    * @param startTime
    *           of period.
    * @param endTime
    *           of period.
    * @param content
    *           bitfield, one character per day of the period
    * @param text
    *           optional string descriptor rendered for presentation.
    */
   public BitfieldPeriod(TalnolorDateTime startTime,
         TalnolorDateTime endTime,
         String content,
         String text)
   {
      // Both times are copied, so later changes by the caller do not affect this period.
      this.validFrom = (startTime == null) ? null : new TalnolorDateTime(startTime);
      this.validTo = (endTime == null) ? null : new TalnolorDateTime(endTime);

      if(content != null)
      {
         // Length is checked only when content and both ends are given. Otherwise any length is
         // accepted.
         if (startTime != null && endTime != null)
         {
            // One character per day, counting both ends. A start on day 100 and an end on day 106
            // need 7 characters.
            int expectedBitfieldLength = endTime.getDaysSince1980()
                  - startTime.getDaysSince1980() + 1;

            if (expectedBitfieldLength != content.length())
            {
               throw new IllegalArgumentException("bitfield does not match period: " + expectedBitfieldLength + "/" + content.length());
            }
         }
         this.bitfield = content;
      }
      else
      {
         this.bitfield = null;
      }

      this.description = text;
   }

   /**
    * Create a copy of a generic {@link TimedEntity} object.
    * 
    * @param entity
    *           of original data.
    */
   public BitfieldPeriod(TimedEntity entity)
   {
      // The entity's name is taken as the bitfield and its toString as the description. A null
      // entity throws NullPointerException, and a mismatched bitfield throws
      // IllegalArgumentException.
      this(entity.getFirstTime(), entity.getSecondTime(), entity.getName(), entity.toString());
   }
   
   @Override
   public TalnolorDateTime getFirstTime()
   {
      return this.validFrom;
   }

   @Override
   public TalnolorDateTime getSecondTime()
   {
      return this.validTo;
   }

   @Override
   public String getName()
   {
      return this.bitfield;
   }

   @Override
   public String toString()
   {
      // May be null when no description was given.
      return this.description;
   }
}
