/*
 * Abstract base for home screen modules: a vertical LinearLayout with a card background.
 * Subclasses fill it either by inflating a layout into it or by adding a ready view, and both ways
 * set contentView. Progress is shown and hidden by posting runnables to the main thread, so
 * loaders can call these from any thread. onShow, onHide and onDestroy are empty hooks for
 * subclasses, and startRefresh together with isStale lets a module decide when its data needs
 * reloading.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;

public abstract class HomeModuleView extends LinearLayout {

    protected TalnolorDateTime lastRefreshTime;

    protected View contentView = null;
    private String moduleTrackingName;

    public HomeModuleView(Context context) {
        super(context);
        init();
    }

    public HomeModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // getBackgroundResource can be overridden and is called from the constructor, so an
        // override runs before the subclass's fields are initialised and must not depend on them.
        setBackgroundResource(getBackgroundResource());
    }

    protected void inflateContent(@LayoutRes int layoutId) {
        // With attachToRoot true, inflate returns the root, so contentView is this module itself
        // rather than the inflated layout's top view.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    protected void setContent(View contentView) {
        this.contentView = contentView;
        addView(contentView);
    }

    protected void showProgress() {
        ContextUtils.runOnMainThread(new ShowProgressRunnable(this));
    }

    protected void hideProgress() {
        ContextUtils.runOnMainThread(new HideProgressRunnable(this));
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }

    public void setCaption(CharSequence caption) {
        TextView captionTextView = findViewById(R.id.home_module_caption_text);
        if (captionTextView != null) {
            // A null caption leaves the current text unchanged instead of clearing it.
            if (caption != null) {
                captionTextView.setText(caption);
            }
        }
    }

    public String getModuleTrackingName() {
        return moduleTrackingName;
    }

    public void setModuleTrackingName(String moduleTrackingName) {
        this.moduleTrackingName = moduleTrackingName;
    }

    protected final void trackPressed() {
        TrackingManager.trackEvent("homescreen-module-pressed", new TrackingParam("type", getModuleTrackingName()));
    }

    /**
     * Records now as the time of the module's last refresh, which isStale compares against.
     */
    protected void startRefresh() {
        this.lastRefreshTime = new TalnolorDateTime();
    }

    protected boolean isStale(long timeoutSec) {
        if (this.lastRefreshTime == null) {
            return true;
        }
        // Elapsed time is cut to whole seconds: a refresh 59.9 s ago gives elapsedSec 59, so
        // isStale(60) returns false until a full 60 s have passed.
        long elapsedSec = (new TalnolorDateTime().getUtcMillis() - this.lastRefreshTime.getUtcMillis()) / 1000;

        return elapsedSec >= timeoutSec;
    }

    protected int getBackgroundResource() {
        return R.drawable.haf_background_card_home;
    }

}
