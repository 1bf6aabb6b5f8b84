package de.talnolor.utils;

import android.widget.SeekBar;

/**
 * OnSeekBarChangeListener that changes the progress to the nearest
 * multiple of a certain step size. Only changes of the snapped progress
 * are reported.
 */
public abstract class SnappingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The step size of this slider.
     */
    private int step;
    /**
     * The last progress that was actually reported.
     */
    private int lastProgress;

    /**
     * Creates a new listener that uses its own filtering.
     * @param step The step size of the seekbar.
     * @param initialProgress The initial progress value of the seekbar.
     */
    public SnappingSeekBarListener(int step, int initialProgress) {
        this.step = step;
        // lastProgress starts at initialProgress, so a first snap to that same value is not
        // reported.
        this.lastProgress = initialProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // modulo step for rounding up/down progress
        int modulo = progress % step;
        // step must be non-zero or this throws ArithmeticException. Example with step 10: progress
        // 16 gives 10, then 20 after rounding up; 15 stays 10.
        progress /= step;
        progress *= step;

        // round up if above half a step
        if (modulo > step / 2) {
            // Rounding up can pass the maximum, e.g. max 95, step 10 and progress 96 give 100,
            // which is clamped to 95 below.
            progress += step;
        }

        // fix result
        progress = Math.min(progress, seekBar.getMax());

        // fix UI
        seekBar.setProgress(progress);

        // trigger event only if progress has changed
        if (lastProgress != progress) {
            lastProgress = progress;
            onProgressSnapped(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    protected abstract void onProgressSnapped(SeekBar seekBar, int progress, boolean fromUser);
}
