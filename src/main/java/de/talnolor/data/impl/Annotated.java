package de.talnolor.data.impl;

import de.talnolor.data.TimedRange;
import de.talnolor.data.TypedValue2;

import java.io.Serializable;

/**
 * Generic attributed container object.
 */
public class Annotated<T> implements TypedValue2<T>, Serializable
{
   private final T value;

   private final TimedRange validity;

   /**
    * Creates a typed entity encoding a certain validity range.
    * 
    * @param content
    *            to be represented
    * @param range
    *            of restricted validity
    */
   public Annotated(T content, TimedRange range)
   {
      // A null range means the entity is unrestricted, and getKind then returns null.
      this.value = content;
      this.validity = range;
   }

   /**
    * Creates a unrestricted type entity.
    *
    * @param content
    *            to be represented.
    */
   public Annotated(T content)
   {
      this(content, null);
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.TypedValue2#getValue()
    */
   @Override
   public T getValue()
   {
      return this.value;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.TypedValue2#getKind()
    */
   @Override
   public TimedRange getKind()
   {
      return this.validity;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object other)
   {
      if (other == this)
      {
         return true;
      }
      if(!(other instanceof TypedValue2))
      {
         return false;
      }
      
      // The cast is unchecked but harmless here, because the value is only passed to equals, which
      // accepts any Object.
      @SuppressWarnings("unchecked")
      TypedValue2<T> item = (TypedValue2<T>)other;
      // The value must not be null, or this throws NullPointerException.
      if(!this.value.equals(item.getValue()))
      {
         return false;
      }
      // The same range instance matches, and this includes both ranges being null.
      if(this.validity == item.getKind())
      {
         return true;
      }
      // An unrestricted entity never equals a restricted one.
      if(this.validity == null)
      {
         return false;
      }
      
      return this.validity.equals(item.getKind());
   }
}
