package de.talnolor.utils;

import de.talnolor.data.Connection2;
import de.talnolor.data.Journey2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage the sections of a route built from journey sections
 */
public class RouteSections {
    /**
     * items holds all legs flattened; sectionStarts holds the index of each section's first item
     * in items.
     */
    protected List<Leg> items = new ArrayList<Leg>();
    private List<Integer> sectionStarts = new ArrayList<Integer>();
    protected int currentPos;
    protected int activeIndex = -1;
    private boolean reachedEnd = false;

    public RouteSections() {

    }

    public void addSection(Journey2 j) {
        updateActive(j);

        sectionStarts.add(items.size());
        for (int l = 0; l < j.getLegCount(); l++) {
            items.add(j.getLeg(l));
        }
        currentPos = j.getStart() == null ? 0 : j.getStart().getDaysSince1980();
    }

    public void onUpdate() {
    }

    private void updateActive(Journey2 j) {
        // A negative duration or change count leaves the active position untouched.
        if (j.getDuration() < 0 || j.getChangeCount() < 0) {
            return;
        }

        // start of the active section as a position within the route
        if (activeIndex < 0 || reachedEnd) {
            // A position is item index x 10000, and changeCount adds changeCount x 100. With 3
            // earlier items, duration 2 and change count 50, this gives 50000 + 5000 = 55000.
            activeIndex = toPosition(items.size() + j.getDuration());
            if (activeIndex >= 0) {
                activeIndex += (j.getChangeCount() * 10000 / 100);
            }

            // Reaching this section's last item lets a later section take over the active
            // position.
            if (activeIndex >= toPosition(items.size() + j.getLegCount() - 1)) {
                reachedEnd = true;
            }

        }
    }

    public void addRoute(Connection2 c) {
        for (int sec = 0; sec < c.getLegCount(); sec++) {
            if (c.getSection(sec) instanceof Journey2) {
                addSection((Journey2) c.getSection(sec));
            } else {
                addPlainItem(c.getSection(sec));
            }
        }

        // Replaces any currentPos set by addSection.
        currentPos = c.getStart().getDaysSince1980();
    }

    private void addPlainItem(JourneySection sec) {
        sectionStarts.add(items.size());
        // A plain section always contributes exactly two items.
        items.add(sec.getDeparture());
        items.add(sec.getArrival());
    }

    /**
     * currentPos is not reset.
     */
    public void clear() {
        items.clear();
        sectionStarts.clear();
        activeIndex = -1;
        reachedEnd = false;
    }

    /**
     * Get the first position of the active journey, if it is in this route
     * @return -1 if it is not a journey that is active right now, otherwise its position within the route
     */
    public int getActiveIndex() {
        return activeIndex;
    }

    /**
     * Returns the index to positions in the overall route
     * @param section The index of a section as added to this route
     * @param part the item within that section, -1 for the last one
     * @return a position within the route, -1 if the section does not exist
     */
    public int getPositionAt(int section, int part) {
        if (section < 0 || section >= sectionStarts.size()) {
            return -1;
        }

        // Other values of part are not range-checked. With starts [0, 4] and 6 items, part -1
        // gives 30000 for section 0 and 50000 for section 1.
        int index = sectionStarts.get(section) + part;
        if (part == -1) {
            if (section == sectionStarts.size()-1)
                index = items.size();
            else
                index = sectionStarts.get(section+1);
            --index;
        }
        return toPosition(index);
    }

    protected int toPosition(int sum) {
        return sum < 0 ? -1 : sum * 10000;
    }
}
