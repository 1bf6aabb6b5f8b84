/*
 * Toggle button that shows its checked state only by changing its icon's alpha. The active and
 * inactive values are read from dimension resources in each constructor.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import de.talnolor.android.sbahnberlin.R;

/**
 * An alpha-based toggle button.
 * The icon's alpha depends on the checked state.
 */
public class AlphaToggleButton extends ComplexToggleButton {
    private float inactiveAlpha;
    private float activeAlpha;

    public AlphaToggleButton(Context context) {
        super(context);
        loadAlphas();
    }

    public AlphaToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAlphas();
    }

    public AlphaToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAlphas();
    }

    private void loadAlphas() {
        // One TypedValue is reused for both lookups, and each resolved value is read with
        // getFloat.
        final TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.haf_button_toggle_alpha_active, value, true);
        activeAlpha = value.getFloat();
        getResources().getValue(R.dimen.haf_button_toggle_alpha_inactive, value, true);
        inactiveAlpha = value.getFloat();
    }

    @Override
    public void setChecked(boolean checked) {
        // Checked uses the active alpha and unchecked the inactive one; the icon alpha is set
        // before the state is handed to ComplexToggleButton.
        iconView.setAlpha(checked ? activeAlpha : inactiveAlpha);
        super.setChecked(checked);
    }
}
