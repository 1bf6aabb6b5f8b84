/*
 * Binds a DetailedSeekBar to an integer request value whose range starts at minValue rather than
 * zero, shifting every value by minValue on the way into and out of the bar. Subclasses supply
 * getValue and setValue against the planner's request. Each snap redraws the summary, and only
 * snaps made by the user write back.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.SeekBar;

import de.talnolor.ui.adapter.SummaryUpdatable;
import de.talnolor.ui.view.DetailedSeekBar;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.SnappingSeekBarListener;

/**
 * Simple option representing an accessible {@link DetailedSeekBar}.
 */
abstract class AbstractSeekBarOption extends SnappingSeekBarListener implements SummaryUpdatable {
    final ConnectionOptions planner;
    private final int minValue;
    protected final int defaultValue;
    private final DetailedSeekBar seekBar;

    public AbstractSeekBarOption(ConnectionOptions planner, @NonNull DetailedSeekBar seekBar, int step, int minValue, int maxValue, int defaultValue) {
        // The snapping base class works in bar units, so the default is passed already shifted by
        // minValue.
        super(step, defaultValue - minValue);
        this.planner = planner;
        this.minValue = minValue;
        this.defaultValue = defaultValue;
        this.seekBar = seekBar;
        SeekBar sb = seekBar.getSeekBar();
        // Progress starts at 0, so a range of 500 to 3000 gives max 2500, and a value of 1000 sits
        // at progress 500.
        sb.setMax(maxValue - minValue);
        seekBar.setProgress(defaultValue - minValue);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void updateSummary() {
        seekBar.setProgress(getValue() - minValue);
        // The value text is always formatted as a distance, whatever the subclass stores.
        seekBar.setValueText(TextFormatter.formatDistance(planner.context, getValue()));
    }

    @Override
    public void refresh() {
        // Resetting writes the default into the request, not just into the bar.
        setValue(defaultValue);
    }

    @Override
    protected void onProgressSnapped(SeekBar seekBar, int progress, boolean fromUser) {
        // Snaps set from code only redraw, so updateSummary setting the progress does not loop
        // back into setValue.
        if (fromUser) {
            setValue(progress + minValue);
        }
        updateSummary();
    }

    protected abstract int getValue();

    protected abstract void setValue(int progress);
}
