/*
 * Base tab view that tracks whether it is selected and switches between selected and unselected
 * looks. select and deselect set the selected state on the tab, its icon and its title so
 * state-dependent drawables and text colors switch, and when asked they animate the container's
 * top padding from its current value to the active or inactive padding.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BottomNavigationTab extends FrameLayout {
    protected String label;
    protected int position;

    boolean selected = false;
    protected int activePaddingTop;
    protected int inactivePaddingTop;

    protected View container;
    protected ImageView iconView;
    protected TextView titleView;

    public BottomNavigationTab(Context context) {
        super(context);
        initLayout();
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Called from every constructor; the base version only sets layout params, so container,
     * iconView, titleView and both paddings must be assigned by an overriding subclass before
     * select, deselect or the setters are used.
     */
    void initLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIcon(Drawable iconDrawable) {
        iconView.setImageDrawable(iconDrawable);
    }

    public void setLabel(String label) {
        this.label = label;
        titleView.setText(label);
    }

    public void setBackgroundTextColor(ColorStateList color) {
        titleView.setTextColor(color);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void select(boolean animate, int animationDuration) {
        selected = true;

        if (animate) {
            // Starting from the current padding means a selection during a running animation
            // begins where the padding is, without a jump; without animation the padding is left
            // unchanged.
            ValueAnimator animator = ValueAnimator.ofInt(container.getPaddingTop(), activePaddingTop);
            animator.addUpdateListener(new ActivateAnimatorListener(this));
            animator.setDuration(animationDuration);
            animator.start();
        }
        /* Important because of drawable state */
        setSelected(true);
        iconView.setSelected(true);
        titleView.setSelected(true);
    }

    public void deselect(boolean animate, int animationDuration) {
        selected = false;

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(container.getPaddingTop(), inactivePaddingTop);
            animator.addUpdateListener(new DeactivateAnimatorListener(this));
            animator.setDuration(animationDuration);
            animator.start();
        }

        /* Important because of drawable state */
        setSelected(false);
        iconView.setSelected(false);
        titleView.setSelected(false);
    }

}
