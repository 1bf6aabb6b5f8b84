/*
 * Shows a station list on the map as a flyout, with a header holding close, expand and collapse
 * icons and a station list fragment as the body. The constructor registers a map listener on the
 * screen and a mode listener on the fragment, and each of them closes the flyout through the
 * screen's showFlyout(null). Expanding and collapsing swap which of the two header icons is
 * visible. Any change of the active flag detaches both listeners again.
 */
package de.talnolor.maps.flyout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.hint.ModeListener;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.StationListFragment;

public class ListFlyout extends MapFlyout {

    /**
     * Package-visible so the close, map and search listeners can reach the screen through their
     * owner.
     */
    BasicMapScreen mapScreen;
    /**
     * Kept so that this same instance can be removed from the screen, both here and by the
     * listener itself once it fires.
     */
    ListFlyoutMapListener listener;
    private ImageView expandImage;
    private ImageView collapseImage;
    private StationListFragment stationListFragment;
    private View headerView;

    public ListFlyout(Context context, @NonNull BasicMapScreen mapScreen, @NonNull MapModeChooser mapModeChooser) {
        super(context);
        this.mapScreen = mapScreen;
        listener = new ListFlyoutMapListener(this);
        mapScreen.addMapChangeListener(listener);
        this.stationListFragment = new StationListFragment(context, mapScreen, mapModeChooser);
        stationListFragment.setMapListener(new ListFlyoutSearchListener(this));
        // Inflated without a parent; the flyout host gets it through getView().
        headerView = View.inflate(context, R.layout.haf_flyout_listview_header, null);
        initHeaderViews();
    }

    /**
     * Each lookup is null-checked, so a header layout without one of these ids just skips that
     * control. The initial state is collapsed: the expand icon is shown and the collapse icon is
     * gone.
     */
    private void initHeaderViews() {
        View button = headerView.findViewById(R.id.image_map_flyout_train_close);
        if (button != null) {
            button.setOnClickListener(new ListFlyoutCloseListener(this));
        }
        expandImage = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_expand);
        if (expandImage != null) {
            expandImage.setVisibility(View.VISIBLE);
        }
        collapseImage = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_collapse);
        if (collapseImage != null) {
            collapseImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public TalnolorDataTypes.FlyoutType getType() {
        return TalnolorDataTypes.FlyoutType.LIST;
    }

    @NonNull
    @Override
    public View getView() {
        return headerView;
    }

    /**
     * Returning null makes the inherited hasDetailView() report false.
     */
    @Override
    public View getDetailView() {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return stationListFragment;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        if (expandImage != null) {
            expandImage.setVisibility(View.GONE);
        }
        if (collapseImage != null) {
            collapseImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        if (expandImage != null) {
            expandImage.setVisibility(View.VISIBLE);
        }
        if (collapseImage != null) {
            collapseImage.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for both true and false. It unhooks both listeners, so afterwards neither map mode
     * events nor station list mode changes close this flyout.
     */
    @Override
    public void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        mapScreen.removeMapChangeListener(listener);
        stationListFragment.setMapListener((ModeListener) null);
    }
}
