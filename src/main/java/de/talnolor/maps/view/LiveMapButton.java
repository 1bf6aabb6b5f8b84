package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.screen.BasicMapScreen;

import java.lang.ref.WeakReference;

/**
 * Map button that switches the live map (vehicle positions) on and off. It is shown only for maps
 * with a live map configuration and looks selected while live positions are updated.
 */
public class LiveMapButton extends AppCompatImageButton {

    WeakReference<BasicMapScreen> screenReference;

    public LiveMapButton(Context context) {
        super(context);
    }

    public LiveMapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMapButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(BasicMapScreen screen, MapConfig config) {
        screenReference = new WeakReference<>(screen);
        setOnClickListener(new LiveMapButtonClickListener(this));
        setVisibility(config != null && config.getLiveMap() != null ? View.VISIBLE : View.GONE);
        updateAppearance();
    }

    /**
     * Shows the button as selected while the screen updates live positions.
     */
    public void updateAppearance() {
        BasicMapScreen screen = screenReference != null ? screenReference.get() : null;
        boolean active = screen != null && screen.isLiveMapEnabled();
        setSelected(active);
        setContentDescription(getContext().getString(active ? R.string.haf_descr_map_journey_on : R.string.haf_descr_map_journey_off));
    }

    /**
     * Called when the live map state changed elsewhere.
     */
    public void updateState() {
        updateAppearance();
    }
}
