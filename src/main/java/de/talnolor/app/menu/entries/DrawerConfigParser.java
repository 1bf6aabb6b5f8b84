/*
 * Builds the drawer's entry list from parallel resource arrays: a string array of tags,
 * caller-chosen title and icon id arrays, and app-wide layout, background and text color id
 * arrays. Each index across the arrays describes one row. The layout id at that index decides
 * which entry class is created, and the index itself becomes the priority. loadResourceIds reads
 * each id array and rejects any whose length differs from the tag array, so
 * createSideDrawerEntries can index all six lists in step.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DrawerConfigParser {

    private final int tagsArrayRes;
    private final int titlesArrayRes;
    private final int iconsArrayRes;

    public DrawerConfigParser(@ArrayRes int tagsArrayRes, @ArrayRes int titlesArrayRes, @ArrayRes int iconsArrayRes) {
        this.tagsArrayRes = tagsArrayRes;
        this.titlesArrayRes = titlesArrayRes;
        this.iconsArrayRes = iconsArrayRes;
    }

    /**
     * Returns entries in array order, because priority i keeps that order when entries are sorted
     * by compareTo. Expandable and child layouts throw IllegalArgumentException, so a config that
     * names them fails the whole build instead of skipping a row.
     */
    public List<NavigationMenuEntry> createSideDrawerEntries(@NonNull Context context) {
        final List<NavigationMenuEntry> entries = new ArrayList<>();
        final List<String> tags = Arrays.asList(context.getResources().getStringArray(tagsArrayRes));
        final List<Integer> titles = loadResourceIds(context, titlesArrayRes, tags.size());
        final List<Integer> icons = loadResourceIds(context, iconsArrayRes, tags.size());
        final List<Integer> layouts = loadResourceIds(context, R.array.haf_nav_layouts, tags.size());
        final List<Integer> backgrounds = loadResourceIds(context, R.array.haf_nav_backgrounds, tags.size());
        final List<Integer> textColors = loadResourceIds(context, R.array.haf_nav_textcolors, tags.size());

        int dummyTagCount = 0;
        for (int i = 0; i < layouts.size(); i++) {
            String tag = tags.get(i);
            // A null tag marks the row as not clickable and gets a generated tag. For example, the
            // first two null tags become tag_dummy_0 and tag_dummy_1, which keeps tags distinct
            // for equals and hashCode.
            boolean isTagActuallyInvisible = tag == null;
            tag = tag == null ? "tag_dummy_" + dummyTagCount++ : tag;
            // The left operand is an int and layouts.get(i) is an Integer, so == unboxes and
            // compares values. The same happens in the later comparison with 0.
            if (R.layout.haf_nav_draweritem_title == layouts.get(i)) {
                entries.add(new HeadlineEntry(tag, i, backgrounds.get(i), titles.get(i), textColors.get(i)));
            } else if (R.layout.haf_nav_draweritem_divider == layouts.get(i)) {
                entries.add(new DividerLineEntry(tag, i, ContextCompat.getColorStateList(context, R.color.haf_divider)));
            } else if (R.layout.haf_nav_draweritem_expandable == layouts.get(i)) {
                throw new IllegalArgumentException("Expandable entries are not yet supported with this parser!");
            } else if (R.layout.haf_nav_draweritem_child == layouts.get(i)) {
                throw new IllegalArgumentException("Child entries are not yet supported with this parser!");
            } else if ((R.layout.haf_nav_draweritem == layouts.get(i) || layouts.get(i) == 0) && tag.equals("push")) {
                // The push entry gets a badge marker.
                entries.add(new MarkerEntry(tag, i, backgrounds.get(i), titles.get(i), textColors.get(i), icons.get(i), null, !isTagActuallyInvisible, MarkerEntry.BADGE_OFF, false));
            } else {
                // Default entry (just an image, text and a clickable area).
                entries.add(new DefaultEntry(tag, i, backgrounds.get(i), titles.get(i), textColors.get(i), icons.get(i), null, !isTagActuallyInvisible));
            }
        }
        return entries;
    }

    /**
     * Reads resId as a TypedArray of resource ids, where getResourceId gives 0 for items that are
     * not references. An empty array is accepted and filled with expectedLength zeros, e.g.
     * expectedLength 4 gives [0, 0, 0, 0], which the entry classes treat as defaults.
     */
    private List<Integer> loadResourceIds(@NonNull Context context, @ArrayRes int resId, int expectedLength) {
        final TypedArray typedArray = context.getResources().obtainTypedArray(resId);
        final ArrayList<Integer> resourceArray = new ArrayList<>();

        if (typedArray.length() == 0) {
            for (int i = 0; i < expectedLength; i++) {
                resourceArray.add(0);
            }
        } else {
            for (int i = 0; i < typedArray.length(); i++) {
                resourceArray.add(typedArray.getResourceId(i, 0));
            }
        }

        // Any other length mismatch throws, with the array's entry name in the message. For
        // example, 5 title ids for 4 tags fails here.
        if (resourceArray.size() != expectedLength) {
            throw new IllegalArgumentException("Drawer resource array "
                    + context.getResources().getResourceEntryName(resId)
                    + "( was of size " + typedArray.length() + ") "
                    + "must be same length as tag array (was " + expectedLength + ")!");
        }

        // Recycled only after the checks above, whose message still reads typedArray.length().
        typedArray.recycle();

        return resourceArray;
    }
}
