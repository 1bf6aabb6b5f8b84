/*
 * Flyout view built on a SlidingUpPanelLayout inflated from a fixed layout. Callers swap ViewStub
 * placeholders for a header, content and a footer, and the header's measured height becomes the
 * collapsed panel height. removeAllViews re-inflates the layout and reattaches the panel slide
 * listener and the stored touch listener for the blank area. getPanelState maps the panel's states
 * onto FlyoutState, and getAnimationHeight reports how much height the flyout covers.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.livemap.FlyoutState;

public class BasicFlyout extends RelativeLayout {
    Dismissible stateListener;
    private SlidingUpPanelLayout slider;
    /**
     * Kept so that initViews can reattach it to the blank area after a re-inflation.
     */
    private View.OnTouchListener blankTouchListener;
    private View animationBase;
    /**
     * Tracked so the old listener can be removed from the old slider before the layout is inflated
     * again.
     */
    private FlyoutPanelListener panelListener;

    public BasicFlyout(Context context) {
        super(context);
        initViews();
    }

    public BasicFlyout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BasicFlyout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Both are null on first construction. On a rebuild, the previous listener is detached
        // before the slider reference is replaced.
        if (this.slider != null && this.panelListener != null) {
            this.slider.removePanelSlideListener(this.panelListener);
        }
        inflate(getContext(), R.layout.haf_view_flyout, this);
        this.slider = (SlidingUpPanelLayout) findViewById(R.id.view_flyout_slider);
        this.panelListener = new FlyoutPanelListener(this);
        this.slider.addPanelSlideListener(this.panelListener);
        // Reapplies the listener given through setOnTouchListener; on first inflation this is
        // null.
        findViewById(R.id.view_flyout_blank).setOnTouchListener(this.blankTouchListener);
        this.animationBase = findViewById(R.id.view_flyout_animationbase);
    }

    @Override
    public void removeAllViews() {
        // The rebuild re-inflates the layout, so any header, content or footer set earlier has to
        // be set again.
        super.removeAllViews();
        initViews();
    }

    public final void setHeaderView(View header) {
        if (header != null) {
            // Measures with AT_MOST, which is Integer.MIN_VALUE, against the display size, so the
            // header reports its natural height. For example, a header measuring 120 px leaves 120
            // px of panel visible when collapsed.
            Display display = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            header.measure(MeasureSpec.makeMeasureSpec(size.x, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(size.y, Integer.MIN_VALUE));
            this.slider.setPanelHeight(header.getMeasuredHeight());
            this.slider.setDragView(header);
            header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));
            // The stub is replaced at its own index with its layout params, so the header takes
            // the stub's place and sizing.
            ViewStub placeHolder = (ViewStub) findViewById(R.id.stub_flyout_dragview);
            ViewGroup parent = (ViewGroup) placeHolder.getParent();
            int index = parent.indexOfChild(placeHolder);
            ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
            parent.removeView(placeHolder);
            detach(header);
            parent.addView(header, index, params);
        }
    }

    public final void setContentView(View content, boolean scrollable) {
        if (content != null) {
            // Values 8 and 0 are View.GONE and View.VISIBLE: the scroller is shown and the
            // fragment container hidden, the reverse of setContentFragment.
            findViewById(R.id.fragment_flyout_content).setVisibility(8);
            findViewById(R.id.scroller_flyout_content).setVisibility(0);
            findViewById(R.id.view_flyout_divider).setVisibility(0);
            content.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));
            // scrollable chooses which stub the content replaces.
            ViewStub placeHolder = (ViewStub) findViewById(scrollable ? R.id.stub_flyout_scrollable_content : R.id.stub_flyout_content);
            ViewGroup parent = (ViewGroup) placeHolder.getParent();
            int index = parent.indexOfChild(placeHolder);
            ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
            parent.removeView(placeHolder);
            detach(content);
            parent.addView(content, index, params);
        }
    }

    public final void setContentFragment(Fragment content, @NonNull FragmentManager manager) {
        if (content != null) {
            findViewById(R.id.fragment_flyout_content).setVisibility(0);
            findViewById(R.id.scroller_flyout_content).setVisibility(8);
            findViewById(R.id.view_flyout_divider).setVisibility(0);
            // The replace is committed rather than executed immediately, so the fragment attaches
            // on the manager's next pass.
            manager.beginTransaction().replace(R.id.fragment_flyout_content, content).commit();
        }
    }

    public final void setFooterView(View footer) {
        if (footer != null) {
            // The footer takes over the stub's id, so getAnimationHeight still finds it by that id
            // after the stub is gone.
            footer.setId(R.id.stub_flyout_footer);
            footer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_bg_neutral));
            ViewStub placeHolder = (ViewStub) findViewById(R.id.stub_flyout_footer);
            ViewGroup parent = (ViewGroup) placeHolder.getParent();
            int index = parent.indexOfChild(placeHolder);
            ViewGroup.LayoutParams params = placeHolder.getLayoutParams();
            parent.removeView(placeHolder);
            detach(footer);
            parent.addView(footer, index, params);
            return;
        }
        // Without a footer, the bottom divider is hidden instead.
        View bottomDivider = findViewById(R.id.divider_bottom);
        if (bottomDivider != null) {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A view set again after removeAllViews still sits in the previous inflation, and addView
     * throws for a view that has a parent.
     */
    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public FlyoutState getPanelState() {
        // EXPANDED and ANCHORED both count as expanded and COLLAPSED as opened; any other panel
        // state, such as HIDDEN or DRAGGING, counts as closed.
        switch (this.slider.getPanelState()) {
            case EXPANDED:
            case ANCHORED:
                return FlyoutState.EXPANDED;
            case COLLAPSED:
                return FlyoutState.OPENED;
            default:
                return FlyoutState.CLOSED;
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // The listener goes to the blank area, not to this layout, and is remembered for
        // re-inflation.
        findViewById(R.id.view_flyout_blank).setOnTouchListener(listener);
        this.blankTouchListener = listener;
    }

    public void setOnFlyoutStateChangedListener(Dismissible listener) {
        this.stateListener = listener;
    }

    /**
     * Expands the flyout
     */
    public void expand() {
        if (this.slider.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slider.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Collapses the flyout
     */
    public void collapse() {
        // Only an EXPANDED panel collapses; an ANCHORED one stays where it is.
        if (this.slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Retrieves the height which is covered by the flyout.
     *
     * @return The height of the flyout.
     */
    public int getAnimationHeight() {
        // Before setFooterView runs, the id still resolves to the ViewStub, whose height is zero,
        // so only the animation base counts.
        return this.animationBase.getHeight() + findViewById(R.id.stub_flyout_footer).getHeight();
    }
}
