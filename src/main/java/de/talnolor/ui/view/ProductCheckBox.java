/*
 * Check box whose constructors each install one internal platform check-change listener, while
 * callers set a separate ProductCheckListener; a product icon can be placed left of the text from
 * a drawable or a resource id.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * Check box with a product icon before its text. Toggles are reported to a
 * {@link ProductCheckListener} with the box's new state.
 */
public class ProductCheckBox extends AppCompatCheckBox {

    @Nullable
    ProductCheckListener checkListener;

    public ProductCheckBox(Context context) {
        this(context, null);
    }

    public ProductCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Installed through super so the platform listener slot keeps the internal listener; the
        // ProductCheckListener overload below only swaps the stored field and never replaces it.
        super.setOnCheckedChangeListener(new ProductCheckBoxListener(this));
    }

    public ProductCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnCheckedChangeListener(new ProductCheckBoxListener(this));
    }

    public void setOnCheckedChangeListener(@Nullable ProductCheckListener listener) {
        this.checkListener = listener;
    }

    public void setProductIcon(@Nullable Drawable icon) {
        if (icon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to its
            // intrinsic size, e.g. 24x24 gives 0,0,24,24.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawables(icon, null, null, null);
    }

    /**
     * 0 removes the icon.
     */
    public void setProductIcon(@DrawableRes int iconRes) {
        setProductIcon(iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null);
    }
}
