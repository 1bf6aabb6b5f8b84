package de.talnolor.home.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.ui.view.CirclePageIndicator;

/**
 * Basis for a ViewPager module
 */
public abstract class HomeModulePagerView extends HomeModuleView {

    private CirclePageIndicator indicator;
    protected ViewPager viewPager;

    public HomeModulePagerView(Context context) {
        super(context);
    }

    public HomeModulePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeModulePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up this pager view by inflating it, getting references to its components and setting up listeners for touch/
     * change events.
     *
     * @param layout      Layout ressource for this pager view
     * @param viewPagerId ID of the ViewPager to use inside the pager view
     * @param indicatorId ID of the CirclePageIndicator to use inside the pager view
     */
    protected void setupPager(int layout, @IdRes int viewPagerId, @IdRes int indicatorId) {
        // Content must be inflated before the pager and indicator can be looked up.
        super.inflateContent(layout);

        viewPager = findViewById(viewPagerId);
        indicator = findViewById(indicatorId);

        // Listeners are attached here. addOnPageChangeListener accumulates, so each call to
        // setupPager adds another page listener.
        init();
        setupPageListener();
    }

    /**
     * Changes the visibility of the pager view
     *
     * @param visible Desired state of this pager view
     */
    protected void setPagerVisible(boolean visible) {
        if (viewPager != null) {
            viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The indicator becomes INVISIBLE, keeping its space, while the pager is GONE. When
            // the pager exists, the indicator is assumed to exist too.
            indicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets an adapter for this pager view
     *
     * @param adapter Adapter for this pager view
     */
    protected void setPagerAdapter(PagerAdapter adapter) {
        if (viewPager != null) {
            // A null adapter detaches the current one. The indicator is re-bound to the pager on
            // every call.
            viewPager.setAdapter(adapter);
        }
        if (indicator != null) {
            indicator.setViewPager(viewPager);
        }
    }

    protected void scrollToStart(boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0, smoothScroll);
        }

        if (indicator != null) {
            indicator.reset();
        }
    }

    /**
     * Setup the viewPager's touch listener.
     */
    private void init() {
        if (viewPager != null) {
            viewPager.setOnTouchListener(new PagerTouchListener(this));
        }
    }

    /**
     * Setup the viewPager's listener for page changes.
     */
    private void setupPageListener() {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        }
    }
}
