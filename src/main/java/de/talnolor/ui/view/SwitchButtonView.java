/*
 * Combines a label and a SwitchCompat in a horizontal row, forwards user toggles to an optional
 * external listener, and can make the row's enabled state follow the switch. Code that changes the
 * switch sets suppressListener first, so the internal onCheckedChanged skips the external listener
 * once and then clears the flag.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

/**
 * A text label combined with a switch.
 */
public class SwitchButtonView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private boolean disableButtonWithSwitch;
    /**
     * True means the next onCheckedChanged comes from code rather than the user; each callback
     * resets it to false.
     */
    private boolean suppressListener = false;
    private CompoundButton.OnCheckedChangeListener checkedChangedListener;
    private SwitchCompat switchView;
    private TextView label;

    public SwitchButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.haf_view_switch_button, this, true);
        label = ((TextView) findViewById(R.id.switchbutton_text));
        switchView = (SwitchCompat) findViewById(R.id.switchbutton_switch);

        switchView.setOnCheckedChangeListener(this);

        applyAttributes(attrs);

        // applyAttributes sets the checked state before disableButtonWithSwitch is read, so that
        // callback runs with the flag still false. This direct call applies the enabled state for
        // the initial value, and suppressListener keeps it from reaching an external listener.
        suppressListener = true;
        onCheckedChanged(switchView, switchView.isChecked());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                de.talnolor.android.sbahnberlin.R.styleable.SwitchButtonView,
                0, 0
        );

        try {
            label.setText(a.getText(2));
            suppressListener = true;
            switchView.setChecked(a.getBoolean(1, false));
            disableButtonWithSwitch = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setChecked(boolean checked) {
        // The early return matters: an unchanged SwitchCompat fires no callback, so the flag set
        // below would stay true and swallow the next user toggle.
        if (checked == isChecked()) return;
        suppressListener = true;
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When this flag is on, the row is disabled while the switch is unchecked, and the label
        // follows the switch's current checked state.
        if (disableButtonWithSwitch) {
            setEnabled(isChecked);
            label.setEnabled(isChecked());
        }
        if (!suppressListener && checkedChangedListener != null) {
            checkedChangedListener.onCheckedChanged(buttonView, isChecked);
        }
        suppressListener = false;
    }

    public void setSwitchCheckedChangedListener(CompoundButton.OnCheckedChangeListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    public void setSwitchClickListener(View.OnClickListener click) {
        if (switchView != null) {
            switchView.setOnClickListener(click);
        }
    }

    /**
     * Applies from the next check change onward; the current enabled state is not recomputed.
     */
    public void setDisableButtonWithSwitch(boolean disableButtonWithSwitch) {
        this.disableButtonWithSwitch = disableButtonWithSwitch;
    }

    /**
     * Affects only the switch, unlike the row-level setEnabled that onCheckedChanged drives.
     */
    public void setSwitchEnabled(boolean enabled) {
        switchView.setEnabled(enabled);
    }
}
