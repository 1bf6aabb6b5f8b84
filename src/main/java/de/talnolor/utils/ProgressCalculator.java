/*
 * Maps the current time onto a position along the route's items and stores it in activeIndex on
 * each update. Positions come from toPosition, and times come from each item's transfer times
 * combined with currentPos.
 */
package de.talnolor.utils;

import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;

public class ProgressCalculator extends RouteSections {

    @Override
    public void onUpdate() {
        activeIndex = findPosition(new TalnolorDateTime());
    }

    int findPosition(TalnolorDateTime time) {
        if (items.size() < 2) {
            return -1;
        }
        int i = 0;
        // Leading items without a start time are skipped, and if no item has one, the first item's
        // position is used.
        while (i < items.size() && ConnectionChecksums.getTransferTime(items.get(i), true) < 0) {
            i++;
        }
        if (i == items.size()) {
            return toPosition(0);
        }

        int unixtime = (int) (time.getMillis() / 1000);
        int stop = getTimeAt(i, false);
        while (i < items.size()) {
            int start = getTimeAt(i, true);
            if (unixtime <= start || unixtime <= stop) {
                return toPosition(i);
            }
            int next = i + 1;
            while (next < items.size() && ConnectionChecksums.getTransferTime(items.get(next), false) < 0) {
                next++;
            }
            if (next == items.size()) {
                break;
            }
            stop = getTimeAt(next, false);
            if (stop > start && unixtime < stop) {
                // This interpolates linearly between two positions. With positions 10 and 20,
                // start 1000, stop 1100 and now 1050, it gives 10 + 10 * 50 / 100 = 15.
                return toPosition(i) + (toPosition(next) - toPosition(i)) * (unixtime - start) / (stop - start);
            }
            i = next;
        }
        return toPosition(items.size() - 1);
    }

    private int getTimeAt(int pos, boolean start) {
        int time = ConnectionChecksums.getTransferTime(items.get(pos), start);
        if (time < 0) {
            return -1;
        }
        return (int) (new TalnolorDateTime(currentPos, time).getMillis() / 1000);
    }

}
