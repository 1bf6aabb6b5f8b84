package de.talnolor.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import android.text.method.LinkMovementMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * Index order matters to callers that store a position in this array.
     */
    public static final int[] VISIBILITIES = new int[]{View.VISIBLE, View.INVISIBLE, View.GONE};

    // not using AtomicInteger.updateAndGet() (API gte 24)
    private static final AtomicInteger idCounter = new AtomicInteger(0xF00);

    /**
     * Sets transparent item background that is clickable.
     *
     * @param view view to set this attribute
     */
    public static void setClickableBackground(View view) {
        final int[] res = new int[]{R.attr.clickableItemBackground};

        // The drawable comes from the theme attribute. The TypedArray is recycled even if reading
        // it fails.
        TypedArray a = view.getContext().obtainStyledAttributes(res);
        try {
            view.setBackground(a.getDrawable(0));
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the drawable start DrawableCompat.
     *
     * @param view TextView to set DrawableCompat.
     * @param icon DrawableCompat resource to set.
     */
    public static void setDrawableStart(TextView view, int icon) {
        if (view == null) return;
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, icon, 0, 0, 0);
    }

    /**
     * Sets the text, toggles the view's visibility and sets the contentDescription based on whether text is not null
     * and is not empty.
     *
     * @param textView           TextView to set text to.
     * @param text               CharSequence to set to TextView.
     * @param contentDescription Set contentDescription to this value after setting the text.
     */
    public static void setTextOrHide(TextView textView, CharSequence text, CharSequence contentDescription) {
        if (textView == null) return;

        // Null or empty text also clears the content description and hides the view.
        if (text == null || text.toString().isEmpty()) {
            textView.setText("");
            textView.setContentDescription("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setContentDescription(contentDescription);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @see ViewUtils#setTextOrHide(TextView, CharSequence, CharSequence)
     */
    public static void setText(TextView textView, CharSequence text) {
        // Passes a null content description, so shown text always clears any earlier one.
        setTextOrHide(textView, text, null);
    }

    /**
     * Sets textView style based on its ID.
     *
     * @param textView TextView to set style to.
     * @param id       ID of the style resource to set.
     */
    @SuppressWarnings("deprecation")
    public static void setTextStyle(TextView textView, @StyleRes int id) {
        if (textView == null) return;

        // setTextAppearance(int) only exists from API 23; older releases need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(textView.getContext(), id);
        } else {
            textView.setTextAppearance(id);
        }
    }

    public static void setHtmlText(@Nullable TextView textView, String htmlMsg) {
        if (textView == null) return;

        String text = htmlMsg;

        // Rebuilt from plain text so that only the copied spans apply. URL spans are replaced by
        // InterAppUrlSpan with the same URL and range; other spans are kept as they are.
        Spanned strSpanned = Html.fromHtml(text);

        Object[] spans = strSpanned.getSpans(0, strSpanned.length(), Object.class);

        SpannableString strBuilder = new SpannableString(strSpanned.toString());

        for (Object span : spans) {
            if (span instanceof URLSpan) {
                String spanUrl = ((URLSpan) span).getURL();
                strBuilder.setSpan(new InterAppUrlSpan(spanUrl), strSpanned.getSpanStart(span), strSpanned.getSpanEnd(span), 0);
            } else {
                strBuilder.setSpan(span, strSpanned.getSpanStart(span), strSpanned.getSpanEnd(span), 0);
            }

        }

        textView.setText(strBuilder);
        // setMovementMethod makes the view clickable and long-clickable, so both are reset
        // afterwards.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setClickable(false);
        textView.setLongClickable(false);

    }

    /**
     * @param context Context to fetch theme attributes
     * @return Get size of the ActionBar in pixels of the current style theme.
     */
    public static int getActionBarHeight(Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // In pixels, truncated; 0 if the theme lacks the attribute.
        int result = (int) typedArray.getDimension(0, 0);
        typedArray.recycle();
        return result;
    }

    /**
     * Sets Android support library SwipeRefreshLayout colors based on application's accent color.
     *
     * @param swipeRefreshLayout SwipeRefreshLayout view to set colors to.
     */
    public static void setAccentColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.haf_accent);
    }

    /**
     * provide unique view identifier for the dynamically added views.
     * <p/>
     * unique identifiers are backed by the integer counter which is only incremented by this method
     *
     * @return unique view identifier
     */
    public static int nextId() {
        // Returns the value before the increment, starting at 0xF00. The compare-and-set loop
        // retries if another thread changed the counter meanwhile.
        int id;
        int prevId;
        do {
            prevId = idCounter.get();
            id = prevId + 1;
            // After 0xFFFFFF is handed out, the next id is 0xF00 again, so ids repeat after the
            // wrap. Staying at or below 0xFFFFFF keeps clear of aapt resource ids, whose top byte
            // is non-zero.
            if (id > 0xFFFFFF) {
                id = 0xF00; // wrap around to the start value
            }
        } while (!idCounter.compareAndSet(prevId, id));
        return prevId;
    }

    /**
     * Use this method when extending small view's touch area.
     *
     * @param touchArea area to expand
     * @param toView    see {@link TouchAreaExpander#TouchAreaExpander(View, View, int)}
     * @param toDp      see {@link TouchAreaExpander#TouchAreaExpander(View, View, int)}
     */
    public static void expandTouchArea(View touchArea, View toView, @Dimension int toDp) {
        // Posted so that it runs after layout, once hit rectangles are known.
        toView.post(new TouchAreaExpander(touchArea, toView, toDp));
    }

    @Nullable
    public static Snackbar makeSnackbar(View parent, int message, int duration) {
        return makeSnackbar(parent, parent.getContext().getText(message), duration);
    }

    /**
     * Returns null when Snackbar.make throws IllegalArgumentException, which it does when no
     * suitable parent view is found.
     */
    @Nullable
    public static Snackbar makeSnackbar(View parent, CharSequence text, int duration) {
        try {
            Snackbar snackbar = Snackbar.make(parent, text, duration)
                    .setActionTextColor(ContextCompat.getColor(parent.getContext(), R.color.haf_text_snackbar_action));
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.haf_text_snackbar));
            return snackbar;
        } catch (IllegalArgumentException ignore) {
            return null;
        }
    }

    public static void showToast(Context context, String message, boolean isLong) {
        // Safe to call from any thread; the toast is shown on the main thread.
        ThreadUtils.runOnMainThread(new ToastRunnable(message, context, isLong));
    }

    /**
     * Sets view visibility to VISIBLE or GONE, value determined by parameter show.
     * Does nothing if view is null.
     */
    public static void setVisibleOrGone(@Nullable View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Display view by increasing its alpha to 1 from 0.
     * Does nothing if view is null.
     */
    public static void fadeIn(@Nullable View view) {
        animateAlpha(view, true);
    }

    /**
     * Display view by decreasing its alpha to 0 from 1.
     * Does nothing if view is null.
     */
    public static void fadeOut(@Nullable View view) {
        animateAlpha(view, false);
    }

    private static void animateAlpha(@Nullable View view, boolean visible) {
        if (view == null) return;
        ValueAnimator animator;
        if (visible) {
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }

        animator.addUpdateListener(new AlphaUpdateListener(view));
        // The animation always runs over the full 0..1 range, whatever the current alpha.
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Find first child view that contains given point. Uses Rect.contains() method
     *
     * @param vg    the top view to search from
     * @param touchX x coordinate
     * @param touchY y coordinate
     * @return view that contains given point
     */
    public static View findViewAt(ViewGroup vg, int touchX, int touchY) {
        Rect mRect = new Rect();
        // Children are searched last to first, so later, higher-drawn children win. Only leaf
        // views are returned, and visibility is not checked.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            final View childView = vg.getChildAt(i);
            if (childView instanceof ViewGroup) {
                View foundView = findViewAt((ViewGroup) childView, touchX, touchY);
                if (foundView != null)
                    return foundView;
            } else {
                // touchX and touchY must be screen coordinates.
                int l[] = new int[2];
                childView.getLocationOnScreen(l);
                mRect.set(l[0], l[1], l[0] + childView.getWidth(), l[1] + childView.getHeight());
                if (mRect.contains(touchX, touchY)) {
                    return childView;
                }
            }
        }
        return null;
    }

    public static int getOffsetTop(View child, View topView) {
        // Sums the top offsets up to topView. If topView is not an ancestor, the sum stops at the
        // child of the root view.
        int offset = 0;
        View root = child.getRootView();
        while (child != topView && child.getParent() != root) {
            offset += child.getTop();
            child = (View) child.getParent();
        }
        return offset;
    }


    /**
     * @param view the view of what text to return
     *
     * @return {@link String} of the view's text, emptyString if view.getText() == null
     */
    @NonNull
    public static String getTextString(@NonNull EditText view) {
        return view.getText() != null ? view.getText().toString() : "";
    }

    public static void slideUp(final View view, boolean animate) {
        // Only acts on a visible view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (animate) {
            final int initialHeight = view.getMeasuredHeight();
            Animation a = new CollapseAnimation(view, initialHeight);
            // Duration in ms equals the height in dp. Example: 300 px at density 2 gives 150 ms.
            a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
            view.startAnimation(a);
        } else {
            setVisibleOrGone(view, false);
        }
    }

    public static void slideDown(final View view, boolean animate) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        if (animate) {
            // Measure the height that the view should be.
            view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int targetHeight = view.getMeasuredHeight();

            // Set the height to 1 --- not zero
            view.getLayoutParams().height = 1;

            // Expand it to the target height.
            setVisibleOrGone(view, true);

            Animation a = new ExpandAnimation(view, targetHeight);
            a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
            view.startAnimation(a);
        } else {
            setVisibleOrGone(view, true);
        }
    }


    /**
     * Used to find the view that should be used to snap dragged view to. You need to tag the view
     * with {@link R.id#tag_drag_and_drop_snap_to_view} tag.
     *
     * @param rootView root view to find snap view for
     * @return view that matches the tag (the one which is nested deepest)
     */
    public static View findDragTarget(View rootView) {
        // Picks the deepest tagged view, where the root has depth 1. Ties follow HashMap order,
        // and the result is null when nothing is tagged.
        Map<View, Integer> views = new HashMap<>();
        collectSnapViews(views, rootView, 0);
        int maxDepth = -1;
        View view = null;
        for (Map.Entry<View, Integer> e : views.entrySet()) {
            int depth = e.getValue();
            if (depth > maxDepth) {
                maxDepth = depth;
                view = e.getKey();
            }
        }
        return view;
    }

    private static void collectSnapViews(Map<View,Integer> views, View view, int depth) {
        // Incremented before the tag check, so tagged views record their own depth.
        depth += 1;
        if (view.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
            views.put(view, depth);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectSnapViews(views, vg.getChildAt(i), depth);
            }
        }
    }

    /**
     * Turning grayscale off removes any layer on the view, including one set elsewhere.
     */
    public static void setGrayscale(View view, boolean grayscale) {
        if (grayscale) {
            // Create a paint object with 0 saturation (black and white)
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint greyscalePaint = new Paint();
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            greyscalePaint.setColorFilter(f);

            // Create a hardware layer with the grey scale paint
            view.setLayerType(View.LAYER_TYPE_HARDWARE, greyscalePaint);
        } else {
            // Remove the hardware layer
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
