/*
 * Base for the offline journey sections that OfflineConnection builds from native kernel sections.
 * It copies the section's time once at construction and answers most section queries with fixed
 * defaults: not loaded, no delay, no route set, an empty platform and no change rating. Subclasses
 * may add entries to the shared items list, which getStops exposes and OfflineConnection scans for
 * important attributes.
 */
package de.talnolor.data.offline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.RouteSet;
import de.talnolor.data.StopPoint;
import de.talnolor.data.TimedRange;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.jni.HLibAttribute;
import de.talnolor.jni.HLibConSection;
import de.talnolor.jni.HLibJourneyAttribute;
import de.talnolor.jni.HLibTime;
import de.talnolor.net.AsyncTaskFactory;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Implements a Journey section with some reasonable default behavior.
 */

public abstract class BaseConnectionSection implements JourneySection {

    /**
     * Protected so subclasses can fill it; it starts empty, so getStops returns an empty list
     * unless a subclass adds to it.
     */
    protected AnnotatedList<Labeled> items = new AnnotatedList<>();
    private int time;

    protected BaseConnectionSection(HLibConSection section) {
        HLibTime nativeTime = section.getTime();
        // The native time is converted first and released right after, so no native handle
        // outlives the constructor; getSectionDuration returns this converted value.
        time = LibConverter.timeToInt(nativeTime);
        nativeTime.release();
    }

    @NonNull
    protected Labeled toAttribute(HLibJourneyAttribute attr) {
        // Reads tag, description and type from the wrapped native attribute; the ProductDescriptor
        // takes the description first, then the tag.
        HLibAttribute nativeAttribute = attr.getAttribute();
        String tag = LibConverter.readNativeString(nativeAttribute.getTag());
        String desc = LibConverter.readNativeString(nativeAttribute.getDescription());
        short type = nativeAttribute.getType();
        return new ProductDescriptor(desc, tag, type);
    }

    @Nullable
    protected TimedRange getAttributeMessage(HLibJourneyAttribute attr) {
        return null;
    }

    @Override
    public void load(AsyncTaskFactory asyncTaskFactory, ChangeCallback callback) {  }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public int getDepartureDelay() {
        return 0;
    }

    @Override
    public int getSectionDuration() {
        return time;
    }

    @Override
    public Journey get2(int index) {
        return null;
    }

    @Override
    public void setRouteSet(RouteSet routeSet) { }

    @Override
    public RouteSet getRouteSet() {
        return null;
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public StopPoint getPlatform() {
        // A new placeholder with an empty name is built on every call.
        return new PlaceInfo("");
    }

    @Override
    public ChangeRating getChangeRating() {
        return ChangeRating.NO_INFO;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return items;
    }
}
