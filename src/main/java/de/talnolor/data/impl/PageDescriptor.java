package de.talnolor.data.impl;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;

import java.util.List;

/**
 * A simple pagination control object.
 */
public class PageDescriptor implements ConnectionGroup
{
   private List<Connection> entries;

   private int offset, limit;

   /**
    * Creates a slice view based on user provided parameters.
    *
    * @param start
    *           index of first element to display. 
    * @param end
    *           index of end of display list.
    * @param entries
    *           subset to be displayed on this result page.
    */
   public PageDescriptor(int start, int end, List<Connection> entries)
   {
      // Both indices are stored as given, without checking them against each other or against the
      // list size. The list is kept, not copied.
      this.offset = start;
      this.limit = end;
      this.entries = entries;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.ConnectionGroup#getStartIndex()
    */
   @Override
   public int getStartIndex()
   {
      return this.offset;
   }

   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.ConnectionGroup#getEndIndex()
    */
   @Override
   public int getEndIndex()
   {
      return this.limit;
   }

   @Override
   public List<Connection> getItems()
   {
      return this.entries;
   }
}
