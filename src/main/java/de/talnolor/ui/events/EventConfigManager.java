/*
 * Reads the event group configuration once, from a bundled raw JSON resource, when the object is
 * built. It then answers index-based questions about those groups. The JSON holds resource names
 * rather than ids: each getter resolves a group's key by name, at call time, into a drawable,
 * theme attribute or string of the app package. Category strings link journeys to groups, and
 * getItemIcon uses indexOfCategory to pick a journey's icon from its subtitle.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneyInfo;
import de.talnolor.gson.Gson;
import de.talnolor.ui.events.pojo.EventConfiguration;
import de.talnolor.ui.events.pojo.EventGroup;

import java.io.InputStreamReader;
import java.util.List;

public class EventConfigManager {
    private final Context context;
    private final EventConfiguration config;

    public EventConfigManager(@NonNull Context context) {
        this.context = context;
        // Every index-based getter reads config.getEventGroups() directly, so an index must lie in
        // 0..getGroupCount()-1.
        config = new Gson().fromJson(
                new InputStreamReader(context.getResources().openRawResource(R.raw.haf_events)),
                EventConfiguration.class
        );
    }

    public int getGroupCount() {
        return config.getEventGroups().size();
    }

    private EventGroup getGroup(int i) {
        return config.getEventGroups().get(i);
    }

    private Drawable loadIcon(EventGroup group) {
        // getIdentifier returns 0 when no drawable has that exact name, so the key must match a
        // drawable name in the package.
        int resId = context.getResources().getIdentifier(group.getIconKey(), "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId);
    }

    private Drawable loadFilterIcon(EventGroup group) {
        int resId = context.getResources().getIdentifier(group.getIconFilterKey(), "attr", context.getPackageName());
        // The filter icon key names a theme attribute, so the drawable resolves against the theme
        // of the context given to the constructor.
        return context.obtainStyledAttributes(new int[]{resId}).getDrawable(0);
    }

    private String loadName(EventGroup group) {
        int resId = context.getResources().getIdentifier(group.getNameKey(), "string", context.getPackageName());
        return context.getResources().getString(resId);
    }

    public int indexOfCategory(String category) {
        List<EventGroup> groups = config.getEventGroups();
        for (int i = 0; i < groups.size(); i++) {
            EventGroup group = groups.get(i);
            List<String> categories = group.getCategories();
            // The first match wins: a category listed in two groups maps to the lower index, and
            // -1 means no group lists it.
            if (categories.indexOf(category) >= 0) {
                return i;
            }
        }
        return -1;
    }

    Drawable getGroupIcon(int i) {
        EventGroup group = getGroup(i);
        return loadFilterIcon(group);
    }

    public int getGroupIconId(int i) {
        EventGroup group = getGroup(i);
        // Button icons follow a naming rule: a group with icon key "x" gets drawable "x_btn", and
        // the result is 0 if no such drawable exists.
        return context.getResources().getIdentifier(group.getIconKey() + "_btn", "drawable", context.getPackageName());
    }

    public String getGroupName(int i) {
        EventGroup group = getGroup(i);
        return loadName(group);
    }

    public List<String> getCategories(int i) {
        EventGroup group = getGroup(i);
        return group.getCategories();
    }

    public Drawable getItemIcon(JourneyInfo item) {
        // The subtitle is matched as a category, and an unmatched subtitle yields null rather than
        // a fallback icon.
        int index = indexOfCategory(item.getSubtitle());
        if (index < 0) {
            return null;
        }
        EventGroup group = config.getEventGroups().get(index);
        return loadIcon(group);
    }
}
