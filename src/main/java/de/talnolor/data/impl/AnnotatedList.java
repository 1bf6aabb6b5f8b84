package de.talnolor.data.impl;

import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generic attributed list.
 */
public class AnnotatedList<T> implements ValueList<T>, Serializable
{
   private List<TypedValue2<T>> items;

   /**
    * Creates a list type annotated entity from existing data. The caller may
    * change input parameters as this function creates a copy.
    * 
    * @param source
    *            elements to be copied.
    */
   public AnnotatedList(Collection<TypedValue2<T>> source)
   {
      // Takes a copy, so later changes to source do not show here.
      this.items = new ArrayList<TypedValue2<T>>(source);
   }

   /**
    * Creates an empty value list.
    */
   public AnnotatedList()
   {
      // 32 is only an initial capacity, and the list starts empty.
      this.items = new ArrayList<TypedValue2<T>>(32);
   }
   
   @Override
   public int getCount()
   {
      return this.items.size();
   }

   @Override
   public TypedValue2<T> getValueAt(int index)
   {
      return this.items.get(index);
   }
   
   @Override
   public String getTitle()
   {
      // The title is the first item's value as text. It is null for an empty list and throws
      // NullPointerException if that first value is null.
      if(this.items.size() > 0)
      {
         return this.items.get(0).getValue().toString();
      }
      else
      {
         return null;
      }
   }
   
   /**
    * Append a typed value object to this list. The value of the first element
    * is used as <code>title</code>.
    *
    * @param element represented.
    */
   public void addItem(TypedValue2<T> element)
   {
      this.items.add(element);
   }
   
   /**
    * Append an entity lacking further annotation to this list.
    *
    * @param element represented.
    */
   public void addValue(T element)
   {
      // Wraps the element with no validity range, so getKind of the new item returns null.
      this.addItem(new Annotated<T>(element));
   }
   
   /**
    * Remove element from list. This function simply delegates to {@link List#remove(int)}
    * and may trigger {@link IndexOutOfBoundsException} upon invalid index.
    */
   public void removeAt(int index)
   {
      // Removing index 0 changes the title to the next item's value.
      this.items.remove(index);
   }
}
