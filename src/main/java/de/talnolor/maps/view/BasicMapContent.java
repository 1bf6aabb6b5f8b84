package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;

/**
 * Basic view class for the gui elements shown on a map.
 */
public abstract class BasicMapContent extends RelativeLayout {
    public BasicMapContent(Context context) {
        super(context);
    }

    public BasicMapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicMapContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout into which the map's GUI elements are placed.
     */
    public abstract RelativeLayout getContentLayout();

    /**
     * Retrieves the height which is covered by the content.
     *
     * @return The height of the content.
     */
    public abstract int getMapOverlayHeight();

    /**
     * Binds the map content to its screen.
     *
     * @param mapScreen The screen the view will be controlled by
     * @param mapController The controller of the map the content is bound to.
     * @param mapHint The map hint object describing the settings of the map your content is bound to.
     */
    public abstract void bindScreen(BasicMapScreen mapScreen, MapModeChooser mapController, MapConfig mapHint);

    /**
     * Hook with no default behaviour. Subclasses override it as needed.
     */
    public void onActivated() {
    }

    /**
     * Hook with no default behaviour. Subclasses override it as needed.
     */
    public void onDeactivated() {
    }

    /**
     * Switches the mode of the content, e.g. "MAP" or "LIST".
     *
     * @param newMode The mode which should be switched to.
     */
    public void setMode(@NonNull String newMode) {

    }
}
