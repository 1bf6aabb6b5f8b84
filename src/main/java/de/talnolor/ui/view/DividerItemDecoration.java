/*
 * Draws a divider under each visible RecyclerView child and reserves the divider's height as top
 * spacing for every item after the first. Each constructor picks the drawable and its height.
 * getItemOffsets makes room for the divider, and onDrawOver paints it on top of the already drawn
 * children.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

public class DividerItemDecoration
    extends RecyclerView.ItemDecoration {

  /**
   * This is the only attribute read by the first constructor, so index 0 of the TypedArray refers
   * to it.
   */
  private static final int[] dividerAttrs = { android.R.attr.listDivider };

  private Drawable divider;
  private int dividerHeight;

  public DividerItemDecoration(Context context) {
    // The colour comes from a resource, but the height stays 0 unless the theme provides a list
    // divider, because only that divider's height is used.
    divider = new ColorDrawable(ContextCompat.getColor(context, R.color.haf_divider_light));

    // only the height is taken from the theme's list divider
    TypedArray a = context.obtainStyledAttributes(dividerAttrs);
    Drawable themeDivider = a.getDrawable(0);
    a.recycle();

    if (themeDivider != null) {
      dividerHeight = themeDivider.getIntrinsicHeight();
    }
  }

  /**
   * Both the painted image and the height come from this drawable. If the drawable resolves to
   * null, nothing is offset or drawn.
   */
  public DividerItemDecoration(Context context, int drawableRes) {
    divider = ContextCompat.getDrawable(context, drawableRes);
    if (divider != null) {
      dividerHeight = divider.getIntrinsicHeight();
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    if (divider == null) {
      return;
    }

    // Adapter position 0 gets no offset. NO_POSITION (-1), for example on a view being removed,
    // also gets none, since both values are below 1.
    if (parent.getChildAdapterPosition(view) < 1) {
      return;
    }

    // Only top is changed; the other sides keep the values the superclass set.
    outRect.top = dividerHeight;
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // The divider spans the content width between the parent's left and right padding.
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {

      if (divider == null) {
        return;
      }

      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider starts just below the child's bottom margin. With bottom 200, margin 8 and
      // height 2, the bounds run from 208 to 210.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + dividerHeight;

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }
}
