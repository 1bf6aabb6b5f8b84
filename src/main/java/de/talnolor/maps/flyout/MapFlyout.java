package de.talnolor.maps.flyout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.livemap.FlyoutController;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.request.ResultListener;

/**
 * A generic class for all flyouts. Each flyout needs an own FlyoutType for identification.
 */
public abstract class MapFlyout {

    private boolean replaced;

    protected Context context;
    protected int startCode;
    protected int targetCode;
    protected int extraCode;
    protected ResultListener data;
    private FlyoutController listener;

    public MapFlyout(Context context) {
        this.context = context;
    }

    /**
     * Returns the flyout's identifier type.
     *
     * @return the type
     */
    @NonNull
    public abstract TalnolorDataTypes.FlyoutType getType();

    public String getTypeName() {
        // Example: FlyoutType.LIST gives "list".
        return getType().name().toLowerCase();
    }

    /**
     * Returns the primary flyout view.
     *
     * @return the main view
     */
    @NonNull
    public abstract View getView();

    /**
     * Returns a secondary view for this flyout.  May be null.
     *
     * @return a secondary view
     */
    public abstract View getDetailView();

    /**
     * True exactly when getDetailView returns non-null. Subclasses may require more.
     */
    public boolean hasDetailView() {
        return getDetailView() != null;
    }

    public abstract Fragment getFragment();

    /**
     * Returns a footer view for this flyout. May be null.
     *
     * @return footer view
     */
    public abstract View getFooterView();

    public final void setListener(FlyoutController listener) {
        this.listener = listener;
    }

    /**
     * Subclasses overriding this call super so the tracking event is still sent.
     */
    public void onExpanded() {
        TrackingManager.trackEvent("mapflyout-expanded");
    }

    /**
     * Subclasses overriding this call super so the tracking event is still sent.
     */
    public void onCollapsed() {
        TrackingManager.trackEvent("mapflyout-collapsed");
    }

    public void onActiveChanged(boolean active) {

    }

    public void onDismissed() {

    }

    public void onDestroyed() {

    }

    /**
     * Marks this flyout as replaced by a newer one, which the controller opens next.
     */
    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public boolean isReplaced() {
        return replaced;
    }

    /**
     * Called once the flyout that replaced this one is shown; this flyout is then done.
     */
    public void onReplaced() {
        onDestroyed();
    }

    /**
     * Called regularly while the flyout is shown on the live map. Subclasses update their
     * time-dependent parts.
     */
    public void refresh() {

    }

    /**
     * Sets additional data related to this flyout.
     *
     * @param data      request listener
     * @param startCode start access code
     * @param endCode   target access code
     */
    public void setData(@Nullable ResultListener data, int startCode, int endCode, int extraCode) {
        // data may be null. The codes are kept so that each location reported back to data carries
        // its code; endCode is stored as targetCode.
        this.data = data;
        this.startCode = startCode;
        this.targetCode = endCode;
        this.extraCode = extraCode;
    }
}
