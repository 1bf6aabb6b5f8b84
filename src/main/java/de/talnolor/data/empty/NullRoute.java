/*
 * Extends the empty section with GIS queries: the GIS type is UNKNOWN, routes are null, setRoutes
 * discards its argument and every flag is false. EmptyTrip.getSection(0) returns the shared
 * instance of this class.
 */
package de.talnolor.data.empty;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.GisElement;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ProductGroup;

import java.util.Vector;
import de.talnolor.data.TalnolorDataTypes;

public class NullRoute extends NullConnection implements GisElement {
    @Override
    public IVGisType getGisType() {
        return IVGisType.UNKNOWN;
    }

    /**
     * Delegates to NullConnection.getTitle, so the title stays "-".
     */
    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public Vector<RouteInfo> getRoutes() {
        return null;
    }

    @Override
    public void setRoutes(Vector<RouteInfo> vector) {
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public ProductGroup getStatus() {
        return null;
    }

    
    public boolean isAccessible() {
        return false;
    }

    @Override
    public String getDescription() {
        // An empty string, not null, unlike getSubtitle and getTitle2.
        return "";
    }

    @Override
    @Nullable
    public String getSubtitle() {
        return null;
    }

    /**
     * False, matching getRoutes returning null.
     */
    @Override
    public boolean hasRoutes() {
        return false;
    }

    @Override
    public String getTitle2() {
        return null;
    }
}
