/*
 * Frame layout that inflates a data-binding layout into itself once at construction and shows
 * whichever ShowPermissionButtonModel is set later.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;

/**
 * Settings row that shows one permission with its icon, description and on/off state, bound to a
 * {@link ShowPermissionButtonModel}.
 */
public class ShowPermissionButton extends FrameLayout {

    private HafViewShowPermissionButtonBinding binding;

    public ShowPermissionButton(Context context) {
        this(context, null);
    }

    public ShowPermissionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowPermissionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated row as this frame's child; the binding is kept for
        // setModel.
        binding = HafViewShowPermissionButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setModel(ShowPermissionButtonModel model) {
        binding.setPermissionData(model);
        // Applies the model now instead of on the next frame, so the row is current when setModel
        // returns.
        binding.executePendingBindings();
    }
}
