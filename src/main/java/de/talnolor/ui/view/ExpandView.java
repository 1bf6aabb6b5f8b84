package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom view implementation to display two states: Collapsed and Expanded. Use the ExpandView
 * to handle the adding and displaying of the respective views whereas the concrete implementations
 * of the content are provided through a {@link LayoutChildrenProvider}.
 */
public class ExpandView extends LinearLayout {

    /**
     * When present, the container is kept at child index 0, ahead of titles, content and dividers.
     */
    private ViewGroup container;
    private LayoutChildrenProvider contentProvider;
    /**
     * null means the list has not been requested from the provider yet. refresh resets both lists
     * to null, and showContent builds each one lazily.
     */
    private List<View> titleViews = null;
    private List<View> contentViews = null;
    private boolean expanded = false;
    private OnClickListener clickListener = null;
    private boolean propagateClicks = false;
    private List<ExpandListener> expandListeners = new ArrayList<>();

    private de.talnolor.ui.view.DividerMode titleDividerMode = de.talnolor.ui.view.DividerMode.NEVER;
    private de.talnolor.ui.view.DividerMode contentDividerMode = de.talnolor.ui.view.DividerMode.NEVER;
    private de.talnolor.ui.view.DividerMode lastDividerMode = de.talnolor.ui.view.DividerMode.NEVER;

    public ExpandView(Context context) {
        super(context);
        init(null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Make the ExpandView not clickable, as the container is responsible for handling clicks
        setClickable(false);
        applyAttributes(attrs);
    }

    /**
     * Reads the divider modes from the XML attributes
     * @param attrs AttributeSet with XML defined attributes
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.ExpandView, 0, 0);
        try {
            // All three modes default to 1 when the dividers resource is true, else 0. Indices: 2
            // title, 0 content, 1 last.
            int defaultValue = getContext().getResources().getBoolean(R.bool.haf_oldlist_dividers_enabled) ? 1 : 0;
            titleDividerMode = de.talnolor.ui.view.DividerMode.fromValue(attributes.getInteger(2, defaultValue));
            contentDividerMode = de.talnolor.ui.view.DividerMode.fromValue(attributes.getInteger(0, defaultValue));
            lastDividerMode = de.talnolor.ui.view.DividerMode.fromValue(attributes.getInteger(1, defaultValue));

        } finally {
            attributes.recycle();
        }
    }

    /**
     * Call to activate onClickListener on all the titles and content views. The click event
     * will be triggered when the user clicks any non-disabled view
     *
     * @param enableClick whether the click listener is set on the title and content views
     */
    public void setPropagateClicks(boolean enableClick) {
        // Passing false only stops further assignment. Listeners already set on title and content
        // views stay in place.
        propagateClicks = enableClick;
        applyClickListeners();
    }

    /**
     * Set the LayoutChildProvider and refresh the view
     *
     * @param provider provider of the container, title and content views
     */
    public void setContentProvider(LayoutChildrenProvider provider) {
        contentProvider = provider;
        refresh();
    }

    /**
     * Resets all the internal state and calls upon the contentProvider to fill the combined view
     * if the contentProvider is set
     */
    public synchronized void refresh() {
        if (contentProvider == null) {
            return;
        }

        // The container is handled first so it is back at index 0 before the old views are
        // removed.
        updateContainer();

        // Clear titles and content
        if (titleViews != null) {
            for (View view : titleViews) {
                removeView(view);
            }
        }
        // Nulling the cached lists makes showContent ask the provider for fresh views.
        titleViews = null;

        if (contentViews != null) {
            for (View view : contentViews) {
                removeView(view);
            }
        }
        contentViews = null;

        // The rebuild is queued rather than run here, so the new views appear only after the
        // current main-thread work.
        postRefresh();
    }

    private void removeDividers() {
        // Remove all previous dividers
        List<View> divider = new ArrayList<>();
        for(int occurrence = 0; occurrence < getChildCount(); occurrence++) {
            // Dividers are found by their tag, not by type, so only views made by createDivider
            // are removed.
            if ("divider".equals(getChildAt(occurrence).getTag(R.id.tag_divider))) {
                divider.add(getChildAt(occurrence));
            }
        }

        for (View view : divider) {
            removeView(view);
        }
    }

    private void updateContainer() {
        ViewGroup newContainer = contentProvider.createContainer(this);
        // replace the container if it changed
        if (container == null || container != newContainer) {
            removeView(container);

            if (newContainer != null) {
                addView(newContainer, 0);
                if (clickListener != null) {
                    newContainer.setOnClickListener(clickListener);
                }
            }
        }
        container = newContainer;
    }

    private View createDivider() {
        // Horizontal divider. Size of divider is defined through xml
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horiz,
                this, false);
        // This tag is what removeDividers and onMeasure use to tell dividers from content.
        divider.setTag(R.id.tag_divider, "divider");
        return divider;
    }

    /**
     * Posts an {@link ExpandViewRunnable} to the main looper.
     */
    private void postRefresh() {
        // Posting defers the work even when called on the main thread. Several refresh or
        // setExpanded calls in one pass post several runnables.
        new Handler(Looper.getMainLooper()).post(new ExpandViewRunnable(this));
    }

    /**
     * Populate the parent with the titleViews or contentView, depending on the expanded-parameter.
     */
    synchronized final void showContent() {
        if (contentProvider == null) {
            return;
        }

        // Dividers are always rebuilt, because whether each one is shown depends on the current
        // expanded state.
        removeDividers();

        // Collapsed shows only title views; expanded shows only content views. Each list is
        // requested once and cached until the next refresh.
        if (!expanded) {

            if (titleViews == null) {
                titleViews = contentProvider.getLeadingViews(this);
                applyClickListeners();
            }

            if (contentViews != null) {
                for (View contentView : contentViews) {
                    removeView(contentView);
                }
            }

            // addViews needs a non-null list, so getLeadingViews must not return null.
            addViews(titleViews);

        } else {
            // Create all children needed for expanded content
            if (contentViews == null) {
                contentViews = contentProvider.getTrailingViews(this);
                applyClickListeners();
            }

            if (titleViews != null) {
                for (View titleView : titleViews) {
                    removeView(titleView);
                }
            }

            // getTrailingViews must not return null either.
            addViews(contentViews);
        }
    }

    /**
     * Checks the visibility of all Children Views before measure the whole {@link ExpandView}.
     * Each divider takes the visibility of the view before it, and the last visible divider is
     * hidden if no last divider should be shown
     * @param widthMeasureSpec horizontal space requirements set by the parent
     * @param heightMeasureSpec vertical space requirements set by the parent
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A divider copies the visibility of the view it follows, so hiding a view also hides
            // its divider.
            View previousView = (View) child.getTag(R.id.tag_divider_previous_view);
            if (previousView != null) {
                int visibility = previousView.getVisibility();
                child.setVisibility(visibility);
            }
        }

        if (!isLastDividerVisible()) {
            for (int i = getChildCount()-1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    // The == check works only because the tag is the same string literal set in
                    // createDivider.
                    if (child.getTag(R.id.tag_divider) == "divider") {
                        child.setVisibility(View.GONE);
                    }
                    // Only the last visible child is examined; a visible non-divider ends the
                    // search as well.
                    break;
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Add the provided views and the HorizontalDivider to the parent view
     * @param viewsToAdd All views to show on the screen
     */
    private void addViews(@NonNull List<View> viewsToAdd) {
        // The title divider is added before the first view, and only if there are views to add.
        if (isTitleDividerVisible() && viewsToAdd.size() > 0) {
            addView(createDivider());
        }
        for (int occurrence = 0; occurrence < viewsToAdd.size(); occurrence++) {
            View view = viewsToAdd.get(occurrence);
            // Detach from parent
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            // && binds before ||. The last mode puts a divider after every view; the content mode
            // alone puts one only between views. With 3 views, content on and last off give 2
            // dividers; last on gives 3.
            if (isContentDividerVisible() && occurrence < viewsToAdd.size()-1
                    || isLastDividerVisible()) {
                View divider = createDivider();
                divider.setTag(R.id.tag_divider_previous_view, view);
                addView(divider);
            }
        }
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final synchronized void setExpanded(boolean expand) {
        // An unchanged state returns early, so listeners are not notified.
        if (isExpanded() == expand) {
            // State did not change, just return
            return;
        }
        expanded = expand;
        // The container and the listeners are updated synchronously, before the posted rebuild
        // runs.
        if (container != null && container instanceof ExpandableView) {
            ((ExpandableView) container).setExpanded(expanded);
        }

        postRefresh();

        for (ExpandListener listener : expandListeners) {
            listener.onExpandChanged(this, expanded);
        }
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void addExpandListener(ExpandListener listener) {
        // The same listener is registered only once.
        if (!expandListeners.contains(listener)) {
            expandListeners.add(listener);
        }
    }

    public final View getContainer() {
        return container;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Registers listener on container, as the ExpandView itself is not clickable
        this.clickListener = listener;
        if(container != null) {
            container.setOnClickListener(clickListener);
        }
        applyClickListeners();
    }

    private void applyClickListeners() {
        if (!propagateClicks) {
            return;
        }
        if (titleViews != null) {
            for (int i = 0; i < titleViews.size(); i++) {
                titleViews.get(i).setOnClickListener(clickListener);
            }
        }
        if (contentViews != null) {
            for (int i = 0; i < contentViews.size(); i++) {
                contentViews.get(i).setOnClickListener(clickListener);
            }
        }
    }

    public void setTitleDividerMode(de.talnolor.ui.view.DividerMode mode) {
        de.talnolor.ui.view.DividerMode oldValue = titleDividerMode;
        titleDividerMode = mode;
        if(oldValue != titleDividerMode) {
            refresh();
        }
    }

    public void setContentDividerMode(de.talnolor.ui.view.DividerMode mode) {
        de.talnolor.ui.view.DividerMode oldValue = contentDividerMode;
        contentDividerMode = mode;
        if(oldValue != contentDividerMode) {
            refresh();
        }
    }

    public void setLastDividerMode(de.talnolor.ui.view.DividerMode mode) {
        de.talnolor.ui.view.DividerMode oldValue = lastDividerMode;
        lastDividerMode = mode;
        if(oldValue != lastDividerMode) {
            refresh();
        }
    }

    /**
     * @return whether the divider beneath the titleViews should be displayed or not
     */
    private boolean isTitleDividerVisible() {
        return titleDividerMode == de.talnolor.ui.view.DividerMode.ALLWAYS ||
                (titleDividerMode == de.talnolor.ui.view.DividerMode.EXPANDED_ONLY && expanded) ||
                (titleDividerMode == de.talnolor.ui.view.DividerMode.COLLAPSED_ONLY && !expanded);
    }

    private boolean isContentDividerVisible() {
        return contentDividerMode == de.talnolor.ui.view.DividerMode.ALLWAYS ||
                (contentDividerMode == de.talnolor.ui.view.DividerMode.EXPANDED_ONLY && expanded) ||
                (contentDividerMode == de.talnolor.ui.view.DividerMode.COLLAPSED_ONLY && !expanded);
    }

    private boolean isLastDividerVisible() {
        return lastDividerMode == de.talnolor.ui.view.DividerMode.ALLWAYS ||
                (lastDividerMode == de.talnolor.ui.view.DividerMode.EXPANDED_ONLY && expanded) ||
                (lastDividerMode == de.talnolor.ui.view.DividerMode.COLLAPSED_ONLY && !expanded);
    }

    @Override
    public boolean isClickable() {
        // Reports the container's state; without a container the view counts as not clickable.
        return container != null && container.isClickable();
    }
}
