/*
 * Animates a view's width from its current size to a target, while shifting a content fragment so
 * that it begins where the animated view ends. The constructor fixes the start width and the total
 * change. Each animation frame then sets the view's RelativeLayout width and moves the content by
 * the same amount, as left map padding for a BasicMapScreen or as a left margin otherwise.
 */
package de.talnolor.app.tablet;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;

public class ContentWidthAnimation extends Animation {

    private final int startWidth;
    private final int widthDelta;

    private View view;
    private TalnolorFragment content;
    private boolean mapScreen;
    private Animation.AnimationListener animationListener;

    public ContentWidthAnimation(View view, TalnolorFragment content, int width) {
        super();
        this.view = view;
        this.content = content;
        mapScreen = content instanceof BasicMapScreen;
        // view must already be assigned here, because computeWidth reads its context.
        int finalWidth = computeWidth(width);
        startWidth = view.getWidth();
        widthDelta = finalWidth - startWidth;
    }

    @SuppressWarnings("deprecation")
    private int computeWidth(int width) {
        Context context = view.getContext();
        int finalWidth;

        // Integer.MAX_VALUE requests the full display width. Any other value counts columns, so 2
        // columns at a 300px column dimension give 600px.
        if (width == Integer.MAX_VALUE) {
            //Fill Parent
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //noinspection deprecation
            finalWidth = wm.getDefaultDisplay().getWidth();
        } else {
            int columnWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_tablet_content_column_width);
            finalWidth = width * columnWidth;
        }
        return finalWidth;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The view's layout params must be RelativeLayout params, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The width is linear in the interpolated time: starting from 300px with a delta of 300px,
        // time 0.5 yields 450px.
        int targetWidth = (int) ((startWidth + widthDelta * interpolatedTime));
        layoutParams.width = targetWidth;

        if (mapScreen)
            ((BasicMapScreen) content).setMapPadding(targetWidth, 0, 0, 0);
        else {
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mLayoutParams.leftMargin = targetWidth;

            // The fragment's own view is preferred; its content view is used only when getView
            // returns null.
            if (content != null && content.getView() != null) {
                content.getView().setLayoutParams(mLayoutParams);
            } else if (content != null && content.getContentView() != null) {
                content.getContentView().setLayoutParams(mLayoutParams);
            }
        }
        view.setLayoutParams(layoutParams);
        // Asks the parent to lay out again so that it re-measures with the new width.
        view.getParent().requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
        this.animationListener = listener;
    }

    @SuppressWarnings("unused")
    public AnimationListener getAnimationListener() {
        return animationListener;
    }
}
