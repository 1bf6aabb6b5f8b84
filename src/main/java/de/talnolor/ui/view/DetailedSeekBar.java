/*
 * Builds a vertical compound control: a title, a SeekBar and a value label inflated from a layout.
 * The title comes from XML or setTitle, and the caller sets the value text. The seek bar is
 * exposed for listeners and progress.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public class DetailedSeekBar extends LinearLayout {

    private TextView titleView;
    private SeekBar seekBar;
    private TextView valueView;

    public DetailedSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public DetailedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DetailedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        bindViews();
        // The views must exist before the attributes are applied, because applyAttributes writes
        // into titleView.
        applyAttributes(attrs);
    }

    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_detailed_seek_bar, this, true);
        titleView = (TextView) findViewById(R.id.seek_detailedseekbar_title);
        seekBar = (SeekBar) findViewById(R.id.seek_detailedseekbar_seekbar);
        valueView = (TextView) findViewById(R.id.seek_detailedseekbar_value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only direct children are switched; deeper descendants keep their own enabled state.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setEnabled(enabled);
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray attr = getContext().getTheme().obtainStyledAttributes(attrs,
                de.talnolor.android.sbahnberlin.R.styleable.DetailedSeekBar, 0, 0);
        try {
            // Index 0 of the DetailedSeekBar styleable supplies the title; without a value the
            // title is left empty.
            titleView.setText(attr.getText(0));
        } finally {
            attr.recycle();
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
        // Screen readers hear the title and the value together; for example, title "Radius" and
        // text "500 m" give "Radius 500 m".
        seekBar.setContentDescription(titleView.getText() + " " + text);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

}
