/*
 * Drives the bottom map flyout view: it holds the current and previous MapFlyout, fills the view
 * from the flyout's header, footer and content, and tracks a FlyoutState. setFlyout replaces the
 * content and requests OPENED, and every state change goes through setState, which posts a
 * FlyoutStateRunnable to the main thread instead of writing the field in place. Touch, layout and
 * map selection events reach this controller through listener objects created in the constructor.
 * A deferred hide is applied through hideIfPending.
 */
package de.talnolor.maps.livemap;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view.BasicFlyout;
import de.talnolor.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 Handle flyout views
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class FlyoutController {

    BasicFlyout flyoutView;
    Animation flyInAnimation;
    // A weak reference does not keep the screen reachable; populateFlyout treats a cleared
    // reference like an invisible screen.
    WeakReference<BasicMapScreen> screenRef;
    MapFlyout flyout;
    MapFlyout previousFlyout;
    // Set by every setFlyout call, even when the controller is inactive and the flyout is only
    // stored.
    boolean flyoutSet;
    FlyoutState state;
    boolean hidePending;
    LiveMapRefresher stateCallback;

    private boolean active;
    private MapSelectionListener touchListener;
    volatile boolean animating;

    // Starts CLOSED. The screen receives the FlyoutStateListener so that map selections reach this
    // controller, and the touch receiver view is handed to the flyout's touch listener.
    public FlyoutController(@NonNull View view, boolean active, BasicMapScreen screen) {
        this.state = FlyoutState.CLOSED;
        this.stateCallback = new LiveMapRefresher(this);
        this.touchListener = new FlyoutStateListener(this);
        this.active = active;
        View touchView = view.findViewById(R.id.view_touch_receiver);
        flyoutView = (BasicFlyout) view.findViewById(R.id.view_map_flyout);
        flyoutView.setOnTouchListener(new FlyoutTouchListener(this, touchView));
        flyoutView.setOnFlyoutStateChangedListener(new FlyoutLayoutListener(this));
        flyInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.haf_map_flyin_animation_bottom);
        flyInAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        screen.addMapEventListener(touchListener);
        screenRef = new WeakReference<>(screen);
    }

    // Applies only on tablets; the flyout's layout params must be FrameLayout params, or the cast
    // fails.
    public void updateWidth() {
        if (ContextUtils.isTablet) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flyoutView.getLayoutParams();
            params.width = flyoutView.getResources().getDimensionPixelSize(R.dimen.haf_width_mapflyout);
            flyoutView.requestLayout();
        }
    }

    // The old flyout is flagged as replaced and kept as previousFlyout before the new one is
    // stored. When inactive, the method stops after storing it, so the view is not touched. The
    // view is repopulated only when the state is not EXPANDED; in both branches OPENED is
    // requested.
    public void setFlyout(@NonNull MapFlyout flyout) {
        if (this.flyout != null) {
            this.flyout.setReplaced(true);
        }
        this.previousFlyout = this.flyout;
        this.flyout = flyout;
        flyoutSet = true;
        if (!active) {
            return;
        }
        updateWidth();
        this.flyout.setListener(this);
        if (getState() != FlyoutState.EXPANDED) {
            populateFlyout();
            setState(FlyoutState.OPENED);
        } else {
            setState(FlyoutState.OPENED);
        }
    }

    // Clears the view first, so a null flyout leaves it empty. A content fragment is used only
    // while the screen is still referenced and visible, because it is attached through the
    // screen's child fragment manager; otherwise the detail view is used if there is one.
    public final void populateFlyout() {
        flyoutView.removeAllViews();
        if (flyout != null) {
            flyoutView.setHeaderView(flyout.getView());
            flyoutView.setFooterView(flyout.getFooterView());
            BasicMapScreen screen = screenRef != null ? screenRef.get() : null;
            if (flyout.getFragment() != null && screen != null && screen.isVisible()) {
                flyoutView.setContentFragment(flyout.getFragment(), screen.getChildFragmentManager());
            } else if (flyout.getDetailView() != null) {
                flyoutView.setContentView(flyout.getDetailView(), flyout.hasDetailView());
            }
        }
    }

    // Returns NONE while CLOSED, even if a flyout is still stored, and also when no flyout was
    // ever set.
    public TalnolorDataTypes.FlyoutType getFlyoutType() {
        if (state == FlyoutState.CLOSED) {
            return TalnolorDataTypes.FlyoutType.NONE;
        }
        return (flyout != null ? flyout.getType() : TalnolorDataTypes.FlyoutType.NONE);
    }

    // Ignored when inactive. The field is not updated here: the requested and current states go to
    // a runnable on the main looper, so getState can still return the old value right after this
    // call.
    public void setState(FlyoutState state) {
        if (!active) {
            return;
        }
        FlyoutState oldState = this.state;
        new Handler(Looper.getMainLooper())
                .post(new FlyoutStateRunnable(this, state, oldState));
    }

    public void hideIfPending() {
        if (hidePending) {
            hide();
        }
    }

    // Hides and collapses the view and clears hidePending, so a later hideIfPending does nothing.
    final void hide() {
        flyoutView.setVisibility(View.GONE);
        flyoutView.collapse();
        hidePending = false;
    }

    public FlyoutState getState() {
        return state;
    }
}
