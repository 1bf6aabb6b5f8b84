/*
 * Dialog variant of the map content that adds a mode button, a live map button and an augmented
 * reality button to the default set. Each constructor inflates the dialog layout and finds the
 * views. bindScreen binds the extra buttons to the screen, and the AR button's click path checks
 * permissions before it starts the AR activity.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.CameraLocationRationale;
import de.talnolor.app.permission.CompositePermissionChecker;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.fragments.WebUtils;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;

public class DefaultMapContentDialog extends DefaultMapContent {

    private ModeImageButton modeButton;
    private LiveMapButton liveMapButton;

    public DefaultMapContentDialog(Context context) {
        super(context);
        initViews();
    }

    public DefaultMapContentDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefaultMapContentDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void initViews() {
        // Inflation has to come before the lookups here and in super.initViews, because they
        // search this view's inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_default_map_content_dialog,
                this, true);

        modeButton = (ModeImageButton) findViewById(R.id.button_map_mode);
        liveMapButton = (LiveMapButton) findViewById(R.id.button_map_live_map);

        super.initViews();
    }

    @Override
    public void bindScreen(BasicMapScreen mapScreen, MapModeChooser mapController, MapConfig mapHint) {
        // Called first so that screenRef is set before it is read below.
        super.bindScreen(mapScreen, mapController, mapHint);

        // The extra buttons are bound only while the screen is still reachable; the AR button is
        // updated either way.
        BasicMapScreen screen = this.screenRef != null ? this.screenRef.get() : null;
        if(screen != null) {
            if(modeButton != null) {
                modeButton.bind(screen, mapController, mapHint, mapScreen.getProductFilter());
            }
            if(liveMapButton != null) {
                liveMapButton.bind(screen, mapHint);
            }
        }

        updateArButton(mapHint);
    }

    private void updateArButton(MapConfig mapHint) {
        View augmentedRealityButton = findViewById(R.id.button_map_augmented_reality);
        if(augmentedRealityButton != null) {
            if(mapHint.isAugmentedRealityEnabled()) {
                augmentedRealityButton.setVisibility(View.VISIBLE);
                augmentedRealityButton.setOnClickListener(new DialogActionClickListener(this));
            } else {
                augmentedRealityButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the AR activity at once when the checker reports its permissions granted. Otherwise
     * it requests them only if the screen's activity is a PermissionRequestHost, and does nothing
     * when that check fails or the screen is gone.
     */
    final void showLocationPrompt() {
        CompositePermissionChecker checker = new CompositePermissionChecker(getContext());
        BasicMapScreen screen = this.screenRef != null ? this.screenRef.get() : null;

        if(checker.isGranted()) {
            WebUtils.startArActivity(getContext());
        } else if(screen != null && screen.getActivity() instanceof PermissionRequestHost) {
            PermissionRequester requester = new PermissionRequester(screen, checker, new CameraLocationRationale(screen.getActivity()), new DialogResultListener(this));
            requester.start();
        }
    }
}
