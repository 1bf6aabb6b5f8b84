package de.talnolor.data.impl;

import de.talnolor.data.ConnectionRecord;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;
import de.talnolor.data.SortedConnections;

import java.util.HashMap;
import java.util.Map;
import de.talnolor.data.TalnolorDataTypes;

/**
 * A map type container that allows for unique reference of connections and
 * superimposes a fixed sort order on retrievable elements.
 */
public class SortedConnectionMap implements SortedConnections
{
   private Map<String, ConnectionRecord> entries;

   private final ConnectionSortMode sortMode;

   /**
    * Creates a empty map type list of connection records in a given sort order.
    *
    * @param sortMode
    *           of values to be retrieved
    */
   public SortedConnectionMap(ConnectionSortMode sortMode)
   {
      this.entries = new HashMap<String, ConnectionRecord>();
      this.sortMode = sortMode;
   }

   @Override
   public ConnectionSortMode getSortMode()
   {
      return this.sortMode;
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see de.talnolor.data.SortedConnections#getRecords()
    */
   @Override
   public Iterable<ConnectionRecord> getRecords()
   {
      // The order follows the HashMap, not sortMode. The returned view is live.
      return this.entries.values();
   }
   
   /**
    * Appends a connection record to this list.
    *
    * @param cr
    *           to be added.
    */
   public void addConnection(ConnectionRecord cr)
   {
      // Keyed by checksum, so a record whose connection has an existing checksum replaces the old
      // one and the count does not grow.
      this.entries.put(cr.getConnection().getChecksum(), cr);
   }

   public int getCount()
   {
      return this.entries.size();
   }
}
