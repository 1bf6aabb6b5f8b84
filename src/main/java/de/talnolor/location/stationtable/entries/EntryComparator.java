/*
 * Orders station-table rows by their connection times by delegating to a ConnectionTimeComparator
 * that is set up once in the constructor. Rows that are not EntryViewModels, or whose entry value
 * is null, compare as equal.
 */
package de.talnolor.location.stationtable.entries;

import de.talnolor.utils.ConnectionTimeComparator;

import java.util.Comparator;

class EntryComparator implements Comparator<Object> {
    
    private final ConnectionTimeComparator sorter = new ConnectionTimeComparator();
    
    /**
     * The constructor's arguments go straight into the comparator's arrival and realtime switches,
     * so they fix the ordering rule for every later compare call.
     */
    EntryComparator(boolean isDepartureTable, boolean useRealtime) {
        sorter.setArrival(isDepartureTable);
        sorter.setRealtime(useRealtime);
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof EntryViewModel && o2 instanceof EntryViewModel) {
            EntryViewModel a = (EntryViewModel) o1;
            EntryViewModel b = (EntryViewModel) o2;
            
            // Returning 0 here makes null entries ties, so a stable sort leaves them in their
            // existing order.
            return (a.getEntry().getValue() != null && b.getEntry().getValue() != null) ? sorter.compareTimes(
                a.getEntry().getValue(),
                b.getEntry().getValue()
            ) : 0;
        }
        
        return 0;
    }
}
