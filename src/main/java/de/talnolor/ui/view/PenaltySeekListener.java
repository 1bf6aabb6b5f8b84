/*
 * Applies slider changes from a PenaltyEditor to the RouteDiagramSettings singleton once the user
 * lifts their finger, choosing the setting by the SeekBar's view id. Progress from the three
 * log-scaled sliders passes through expScale, while the two proportion sliders store progress
 * unchanged. Each setter then rewrites the matching owner label, and updater.refresh() follows.
 */
package de.talnolor.ui.view;

import android.widget.SeekBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.RouteDiagramSettings;

class PenaltySeekListener implements SeekBar.OnSeekBarChangeListener {

	final PenaltyEditor owner;

	/**
	 * Lower bound of the exponential scale; at 1 its logarithm is 0, so that term drops out of
	 * expScale.
	 */
	int minValue;

	PenaltySeekListener(PenaltyEditor owner) {
		this.owner = owner;
		this.minValue = 1;
	}

	/**
	 * Notification that the touch gesture has started.
	 * @param seekBar The SeekBar in which the touch gesture began.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Intermediate progress is ignored, so dragging alone stores nothing.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Notification that the touch gesture has ended; applies the new value.
	 * @param seekBar The SeekBar in which the touch gesture ended.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int value = seekBar.getProgress();
		int id = seekBar.getId();
		if (id == R.id.seek_overlap_editor) {
			setOverlap(value);
		} else if (id == R.id.seek_no_label_editor) {
			setNoLabel(value);
		} else if (id == R.id.seek_mono_editor) {
			setMono(value);
		} else if (id == R.id.seek_section_prop_editor) {
			setSectionProp(value);
		} else if (id == R.id.seek_global_prop_editor) {
			setGlobalProp(value);
		}
		// Refresh runs even when the id matches none of the five sliders.
		owner.updater.refresh();
	}

	private void setOverlap(int value)
	{
		// Progress 0 skips expScale and stores 0 directly.
		if (value>0) value = expScale(value, 100000);
		RouteDiagramSettings.getInstance().setOverlapPenalty(value);
		if (owner.overlapText != null) owner.overlapText.setText(String.format("%d", RouteDiagramSettings.getInstance().getStepPenalty()));
	}
	private void setNoLabel(int value)
	{
		if (value>0) value = expScale(value, 100000);
		RouteDiagramSettings.getInstance().setNoLabelPenalty(value);
		if (owner.noLabelText != null) owner.noLabelText.setText(String.format("%d", RouteDiagramSettings.getInstance().getBreakPenalty()));
	}
	private void setMono(int value)
	{
		if (value>0) value = expScale(value, 100000);
		RouteDiagramSettings.getInstance().setNonMonotonicPenalty(value);
		if (owner.monoText != null) owner.monoText.setText(String.format("%d", RouteDiagramSettings.getInstance().getSpacingFactor()));
	}
	private void setSectionProp(int value)
	{
		RouteDiagramSettings.getInstance().setNonProportionalPenalty(value);
		if (owner.sectionText != null) owner.sectionText.setText(String.format("%d", RouteDiagramSettings.getInstance().getDurationWeight()));
	}
	private void setGlobalProp(int value)
	{
		RouteDiagramSettings.getInstance().setGlobalNonProportionalPenalty(value);
		if (owner.globalText != null) owner.globalText.setText(String.format("%d", RouteDiagramSettings.getInstance().getWidthWeight()));
	}

	/**
	 * Inverts PenaltyEditor.logScale: progress 1 gives exp(0) = 1, progress 100000 gives 100000,
	 * and progress 40000 gives about 99.99, which truncates to 99.
	 */
	private int expScale(int value, int maxValue) {
		double logMinValue = Math.log(minValue);
		return (int)Math.exp(((value - 1) + logMinValue) * (Math.log(maxValue) - logMinValue) / (maxValue - minValue));
	}

}
