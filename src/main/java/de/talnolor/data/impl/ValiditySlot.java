package de.talnolor.data.impl;

import de.talnolor.data.TimedEntity;
import de.talnolor.data.TimedRange;

import java.io.Serializable;

/**
 * Container class encoding time interval details and being subject to validity
 * periods.
 */
public class ValiditySlot implements TimedRange, Serializable
{
   private final int startIndex;

   private final int endIndex;

   private final TimedEntity period;

   /**
    * Creates a validity slot from existing time data.
    *
    * @param startTime
    *           of validity of entity.
    * @param endTime
    *           of validity of entity.
    * @param timeEntity validity period data, copied if not null.
    */
   public ValiditySlot(int startTime, int endTime, TimedEntity timeEntity)
   {
      this.startIndex = startTime;
      this.endIndex = endTime;
      // The entity is copied as a BitfieldPeriod, so getTimedEntity never returns the caller's
      // object. The copy throws IllegalArgumentException when the entity's bitfield length does
      // not fit its period.
      this.period = (timeEntity != null) ? new BitfieldPeriod(timeEntity) : null;
   }

   @Override
   public int getStartMinutes()
   {
      return this.startIndex;
   }

   @Override
   public int getEndMinutes()
   {
      return this.endIndex;
   }

   @Override
   public TimedEntity getTimedEntity()
   {
      return this.period;
   }
    
   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object other)
   {
      // Any TimedRange may be equal to this. Start, end and entity must all match.
      if (!(other instanceof TimedRange))
      {
         return false;
      }

      TimedRange cast = (TimedRange) other;
      if (this.startIndex != cast.getStartMinutes())
      {
         return false;
      }
      if (this.endIndex != cast.getEndMinutes())
      {
         return false;
      }
      // The same entity reference matches, and this includes both entities being null.
      if (this.period == cast.getTimedEntity())
      {
         return true;
      }

      return (this.period != null) && (this.period.equals(cast.getTimedEntity()));
   }

   @Override
   public int hashCode()
   {
      // Only start and end are hashed, so the hash stays consistent with equals whatever the entity.
      return 31 * this.startIndex + this.endIndex;
   }
}
