package de.talnolor.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;

import java.util.regex.Pattern;

/**
 * Updates padding and margin information of a view hierarchy.
 *
 * Padding, margin and translation changes can be assigned to specific xml components:
 *
 * <pre>
 *     {@code
 *     <ImageView
 *         android:id="@+id/map_panel_drag_handle"
 *         android:visibility="visible"
 *         android:background="#B94D4D4D"
 *         android:tag="P|top|bottom">
 *
 *         <LinearLayout
 *             android:tag="P|left">
 *
 *             <TextView
 *                 android:text="Abfahrt"
 *                 android:tag="T|left|top">
 *             </TextView>
 *
 *             <TextView
 *                 android:layout_width="match_parent"
 *                 android:layout_height="match_parent"
 *                 android:tag=M|bottom">
 *             </TextView>
 *
 *         </LinearLayout>
 *
 *     </ImageView>
 *     }
 * </pre>
 *
 * The tags specify the values and positions that are to be updated.
 * The format is: {@code [type]|[position0]|[position1]}
 *
 * The types:
 * <ul>
 *     <li><b>P</b> - Padding</li>
 *     <li><b>M</b> - Margin</li>
 *     <li><b>T</b> - Translation</li>
 * </ul>
 *
 * The positions:
 *
 * only used for padding and margin:
 * <ul>
 *     <li><b>left</b></li>
 *     <li><b>top</b></li>
 *     <li><b>right</b></li>
 *     <li><b>bottom</b></li>
 * </ul>
 *
 * only used for translation:
 * <ul>
 *     <li><b>left</b> - translation will be set on the x-axis</li>
 *     <li><b>top</b> - translation will be set on the y-axis</li>
 * </ul>
 *
 * The maximum number of positions/elements is not defined. Duplicates are ignored.
 *
 */
public class PaddingMarginUpdater {
    /**
     * The whole tag must match: one type letter and at least one position, e.g. "P|top|bottom";
     * "P" or "P|middle" is skipped.
     */
    private static final Pattern tagPattern = Pattern.compile("(T|M|P)(\\|(left|top|right|bottom))+");

    /**
     * Depth 0 is the container's own children, so only four levels of descendants are visited.
     */
    private int maxDepth = 3;
    private int offsetLeft;
    private int offsetTop;
    private int offsetRight;
    private int offsetBottom;
    private ViewGroup container;

    public PaddingMarginUpdater(@NonNull ViewGroup rootContainer) {
        this.container = rootContainer;
    }

    /**
     * Sets a new offset for the specified layout, based on the initial state of the layout.
     */
    public void setOffsets(int left, int top, int right, int bottom) {
        // Offsets are absolute, not cumulative: original padding 8 with offset 20 gives 28, and a
        // later offset 10 gives 18, not 38.
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        applyToChildren(container, 0);
        // Changed margin values on layout params do not trigger a layout by themselves.
        container.requestLayout();
    }

    private void applyToChildren(@NonNull ViewGroup viewGroup, int depth) {
        if (depth > maxDepth) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            Object tag = child.getTag();
            // Views with no tag or a non-matching tag are left unchanged, but their children are
            // still visited.
            if (tag instanceof String && tagPattern.matcher((String) tag).matches()) {
                applyUpdate((String) tag, child);
            }
            if (child instanceof ViewGroup) {
                applyToChildren((ViewGroup) child, depth + 1);
            }
        }
    }

    private void applyUpdate(@NonNull String tag, @NonNull View child) {
        UpdateFlags flags = new UpdateFlags(tag);
        switch (flags.getType()) {
            case Padding:
                // The original is saved before the first change, so every later call starts from
                // the same base.
                saveOriginalPadding(child);
                applyPadding(child, flags);
                break;
            case Margin:
                saveOriginalMargins(child);
                applyMargins(child, flags);
                break;
            case Translation:
                saveOriginalTranslation(child);
                applyTranslation(child, flags);
                break;
            default:
                // fromCode already rejects unknown codes, so only a new UpdateType constant
                // reaches this.
                throw new IllegalArgumentException("UpdateType not supported: " + flags.getType());
        }
    }

    private void saveOriginalPadding(@NonNull View child) {
        // Saved only once; padding set elsewhere afterwards is overwritten on the flagged sides at
        // the next update.
        if (child.getTag(R.id.tag_original_padding) == null) {
            child.setTag(R.id.tag_original_padding, new SavedValues(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom()));
        }
    }

    private void applyPadding(@NonNull View child, @NonNull UpdateFlags flags) {
        SavedValues originalPadding = getOriginalPadding(child);
        // Sides not named in the tag keep their current padding.
        child.setPadding(
                flags.isUpdateLeft() ? originalPadding.left + offsetLeft : child.getPaddingLeft(),
                flags.isUpdateTop() ? originalPadding.top + offsetTop : child.getPaddingTop(),
                flags.isUpdateRight() ? originalPadding.right + offsetRight : child.getPaddingRight(),
                flags.isUpdateBottom() ? originalPadding.bottom + offsetBottom : child.getPaddingBottom());
    }

    private SavedValues getOriginalPadding(@NonNull View child) {
        Object original = child.getTag(R.id.tag_original_padding);
        if (original != null && original instanceof SavedValues) {
            return (SavedValues) original;
        } else {
            // this will probably cause problems.
            return new SavedValues(0, 0, 0, 0);
        }
    }

    private void saveOriginalMargins(@NonNull View child) {
        if (child.getTag(R.id.tag_original_margins) == null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Views whose layout params have no margins get no saved value; applyMargins skips
            // them as well.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                child.setTag(R.id.tag_original_margins, new SavedValues(marginParams.leftMargin, marginParams.topMargin,
                        marginParams.rightMargin, marginParams.bottomMargin));
            }
        }
    }

    private void applyMargins(@NonNull View child, @NonNull UpdateFlags flags) {
        if (!(child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        SavedValues originalMargins = getOriginalMargins(child);
        marginLayoutParams.setMargins(
                flags.isUpdateLeft() ? originalMargins.left + offsetLeft : marginLayoutParams.leftMargin,
                flags.isUpdateTop() ? originalMargins.top + offsetTop : marginLayoutParams.topMargin,
                flags.isUpdateRight() ? originalMargins.right + offsetRight : marginLayoutParams.rightMargin,
                flags.isUpdateBottom() ? originalMargins.bottom + offsetBottom : marginLayoutParams.bottomMargin);
    }

    private SavedValues getOriginalMargins(@NonNull View child) {
        Object original = child.getTag(R.id.tag_original_margins);
        if (original != null && original instanceof SavedValues) {
            return (SavedValues) original;
        } else {
            // this will probably cause problems.
            return new SavedValues(0, 0, 0, 0);
        }
    }

    private void saveOriginalTranslation(@NonNull View child) {
        if (child.getTag(R.id.tag_original_translation) == null) {
            // Stored as int, so a fractional translation is truncated, e.g. 2.7 becomes 2.
            child.setTag(R.id.tag_original_translation, new SavedValues((int) child.getTranslationX(), (int) child.getTranslationY(), 0, 0));
        }
    }

    private void applyTranslation(@NonNull View child, @NonNull UpdateFlags flags) {
        SavedValues originalTranslation = getOriginalTranslation(child);
        // Only left and top apply to translation; right and bottom in a T tag have no effect.
        child.setTranslationX(flags.isUpdateLeft() ? originalTranslation.left + offsetLeft : child.getTranslationX());
        child.setTranslationY(flags.isUpdateTop() ? originalTranslation.top + offsetTop : child.getTranslationY());
    }

    private SavedValues getOriginalTranslation(@NonNull View child) {
        Object original = child.getTag(R.id.tag_original_translation);
        if (original != null && original instanceof SavedValues) {
            return (SavedValues) original;
        } else {
            // this will probably cause problems.
            return new SavedValues(0, 0, 0, 0);
        }
    }
}
