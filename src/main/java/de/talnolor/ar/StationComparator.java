/*
 * Orders station items by the position of their line group in the activity's list, then by zone
 * id. With groups [A, B], an A station sorts before a B station (0 - 1 = -1). A group missing from
 * the list gives -1, so it sorts first.
 */
package de.talnolor.ar;

import java.util.Comparator;

class StationComparator implements Comparator<Object>
{
	final ARActivity activity;
	
	StationComparator(ARActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public int compare(Object lcEntry1, Object lcEntry2) {
		
        return compareStations((StationItem) lcEntry1, (StationItem) lcEntry2);
    }
    
	public int compareStations(StationItem lcEntry1, StationItem lcEntry2) {
		int pos1;
		int pos2;
		
		pos1 = activity.lineGroups.indexOf((lcEntry1).getLineGroup());
        pos2 = activity.lineGroups.indexOf((lcEntry2).getLineGroup());

		// Stations of the same line group are ordered by their zone id
		if (pos1 == pos2)
			return (lcEntry1).getStation().getZoneId() - (lcEntry2).getStation().getZoneId();
		
		return pos1 - pos2;
	}
}
