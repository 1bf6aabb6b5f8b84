package de.talnolor.navigation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.BackgroundMode;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.events.NavigationEventListener;

/**
 * A Banner that (if supposed to be shown) informs the user about the upcoming navigation instruction.
 */
public class NavigationBannerView extends LinearLayout {

    /**
     * Kept only in background mode and null otherwise. Both the banner tap and
     * bindNavigationService use it.
     */
    AppHost navigationContext;
    @Nullable
    BaseNavigationManager navigationService;
    private BannerNavigationListener navigationListener;
    TextView instructionView;
    boolean backgroundMode;
    /**
     * Set from whether the current screen allows dismissing. The banner also needs background mode
     * and a started navigation to show.
     */
    boolean bannerEnabled = true;

    public NavigationBannerView(Context context) {
        super(context);
        initView();
    }

    public NavigationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);

        AppConfig2 config = AppConfig2.getInstance3();
        // Read once at construction. The banner can only become visible in background navigation
        // mode.
        backgroundMode = config.getNavigationMode() == BackgroundMode.BACKGROUND;

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_navigation_banner, this);

        instructionView = (TextView) findViewById(R.id.text_instruction);
        // Listeners are attached only to the views that the inflated layout provides.
        if (instructionView != null) {
            instructionView.setOnClickListener(new BannerTextClickListener(this));
        }

        View stopButton = findViewById(R.id.button_stop_navigation);
        if (stopButton != null) {
            stopButton.setOnClickListener(new BannerStopClickListener(this));
        }
    }

    /**
     * Sets the given host as context that is used to show the navigation screen when tapping the banner
     *
     * @param host the navigation host
     */
    public void setNavigationContext(AppHost host) {
        // Outside background mode the host is not kept and the banner is hidden.
        if (!backgroundMode) {
            postVisibility(false);
        } else {
            this.navigationContext = host;
        }
    }

    /**
     * Removes the attached event listener.
     *
     * @param context a context
     */
    public void detach(Context context) {
        // Calling it again does nothing further. A later bind registers a new listener.
        if (navigationListener != null && navigationService != null) {
            navigationService.removeEventListener((NavigationEventListener) navigationListener);
        }
        navigationListener = null;
    }

    /**
     * Configures if the view is allowed to show up during navigation
     *
     * @param enabled will enable the view during navigation, else will be hidden
     */
    public void setBannerEnabled(boolean enabled) {
        this.bannerEnabled = enabled;
        postVisibility(enabled && backgroundMode && navigationService != null && navigationService.isStarted());
    }

    /**
     * Posting to the main looper lets callers on any thread change visibility. Changes apply in
     * posting order.
     */
    final void postVisibility(boolean visible) {
        new Handler(Looper.getMainLooper()).post(new VisibilityRunnable(this, visible));
    }

    public void bindNavigationService(BaseNavigationManager navigationService) {
        this.navigationService = navigationService;
        // Only the first bind registers a listener. Later binds reuse it even if the manager
        // differs.
        if (navigationListener == null) {
            navigationListener = new BannerNavigationListener(this, navigationService);
            navigationService.addEventListener((NavigationEventListener) navigationListener);
        }

        // A running navigation gets its instruction text now, without waiting for the next
        // progress event.
        if (navigationService.isStarted()) {
            navigationListener.onProgressChanged(navigationService.getCurrentSectionIndex(), navigationService.getProgress());
            if (navigationContext != null) {
                TalnolorFragment currentFragment = navigationContext.getFragmentStackManager().getCurrentFragment();
                setBannerEnabled(currentFragment != null && currentFragment.allowsDismiss());
            }
        } else if (navigationContext != null) {
            // navigationContext is only kept in background mode, so both branches skip it when it is null.
            navigationContext.getDrawerHandler().onStateChanged(false);
        }
    }

}
