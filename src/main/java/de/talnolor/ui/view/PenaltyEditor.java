/*
 * Wires a settings panel for route-diagram penalties: five sliders, their numeric labels and a
 * full-width switch, all found inside root. Each control is seeded from the RouteDiagramSettings
 * singleton and then given a listener, either the one shared PenaltySeekListener or a
 * FullWidthCheckListener, which writes changes back and calls updater.refresh(). Three sliders are
 * log-scaled over 0 to 100000; the other two map directly onto 0 to 100. The labels and updater
 * stay package-visible because the listeners read them.
 */
package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.utils.RouteDiagramSettings;

public class PenaltyEditor {

	private ViewGroup root;
	private SeekBar overlapSeek;
	private SeekBar noLabelSeek;
	private SeekBar monoSeek;
	private SeekBar sectionPropSeek;
	private SeekBar globalPropSeek;
	private Switch fullWidthSwitch;
	private LinearLayout editorView;

	TextView overlapText;
	TextView noLabelText;
	TextView monoText;
	TextView sectionText;
	TextView globalText;

	DataListAdapter updater;

	public PenaltyEditor(ViewGroup root, DataListAdapter updater) {
		super();
		this.root = root;
		this.updater = updater;
		initViews();
	}

	private void initViews() {
		editorView = (LinearLayout) root.findViewById(R.id.penalty_editor_view);

		overlapSeek = (SeekBar) root.findViewById(R.id.seek_overlap_editor);

		noLabelSeek = (SeekBar) root.findViewById(R.id.seek_no_label_editor);

		monoSeek = (SeekBar) root.findViewById(R.id.seek_mono_editor);

		sectionPropSeek = (SeekBar) root.findViewById(R.id.seek_section_prop_editor);

		globalPropSeek = (SeekBar) root.findViewById(R.id.seek_global_prop_editor);

		overlapText = (TextView) root.findViewById(R.id.text_seek_overlap);
		noLabelText = (TextView) root.findViewById(R.id.text_seek_no_label);
		monoText = (TextView) root.findViewById(R.id.text_seek_mono);
		sectionText = (TextView) root.findViewById(R.id.text_seek_section);
		globalText = (TextView) root.findViewById(R.id.text_seek_global);

		fullWidthSwitch = (Switch) root.findViewById(R.id.switch_signets_use_full_width);

		// Any view may be missing from the layout, so each one is null-checked and its part
		// skipped.
		if (overlapText != null) {
			overlapText.setText(String.format("%d", RouteDiagramSettings.getInstance().getStepPenalty()));
		}
		if (noLabelText != null) {
			noLabelText.setText(String.format("%d", RouteDiagramSettings.getInstance().getBreakPenalty()));
		}
		if (monoText != null) {
			monoText.setText(String.format("%d", RouteDiagramSettings.getInstance().getSpacingFactor()));
		}
		if (sectionText != null) {
			sectionText.setText(String.format("%d", RouteDiagramSettings.getInstance().getDurationWeight()));
		}
		if (globalText != null) {
			globalText.setText(String.format("%d", RouteDiagramSettings.getInstance().getWidthWeight()));
		}

		initListeners();
	}

	private void initListeners() {
		PenaltySeekListener seekBarListener = new PenaltySeekListener(this);
		if (overlapSeek != null) {
			// Setting progress after the listener is attached does no harm, since
			// PenaltySeekListener acts only when a touch ends.
			overlapSeek.setOnSeekBarChangeListener(seekBarListener);
			// The maximum is set before the progress because SeekBar clamps progress to its
			// current maximum, which defaults to 100.
			overlapSeek.setMax(100000);
			overlapSeek.setProgress(logScale(RouteDiagramSettings.getInstance().getStepPenalty(), 100000));
		}
		if (noLabelSeek != null) {
			noLabelSeek.setOnSeekBarChangeListener(seekBarListener);
			noLabelSeek.setMax(100000);
			noLabelSeek.setProgress(logScale(RouteDiagramSettings.getInstance().getBreakPenalty(), 100000));
		}
		if (monoSeek != null) {
			monoSeek.setOnSeekBarChangeListener(seekBarListener);
			monoSeek.setMax(100000);
			monoSeek.setProgress(logScale(RouteDiagramSettings.getInstance().getSpacingFactor(), 100000));
		}
		if (sectionPropSeek != null) {
			sectionPropSeek.setOnSeekBarChangeListener(seekBarListener);
			sectionPropSeek.setMax(100);
			sectionPropSeek.setProgress(RouteDiagramSettings.getInstance().getDurationWeight());
		}
		if (globalPropSeek != null) {
			globalPropSeek.setOnSeekBarChangeListener(seekBarListener);
			globalPropSeek.setMax(100);
			globalPropSeek.setProgress(RouteDiagramSettings.getInstance().getWidthWeight());
		}

		if (fullWidthSwitch != null) {
			// The saved state is applied before the listener is attached, so initialisation
			// neither stores it again nor triggers a refresh.
			fullWidthSwitch.setChecked(RouteDiagramSettings.getInstance().isUseFullWidth());
			fullWidthSwitch.setOnCheckedChangeListener(new FullWidthCheckListener(this));
		}
	}

	public void toggleVisibility() {
		// INVISIBLE also counts as hidden, so it switches to VISIBLE.
		if (editorView.getVisibility() != View.VISIBLE) {
			editorView.setVisibility(View.VISIBLE);
		} else {
			editorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps a setting onto slider progress as 1000 times the truncated percentage of log(value)
	 * over log(maxValue), so progress moves in steps of 1000. For example, 100 with maxValue
	 * 100000 gives a log ratio of 0.4, hence 40 and progress 40000. Values of 1 or less map to 0.
	 */
	private int logScale(int value, int maxValue) {
		if (value <= 1) return 0;
		return 1000 * (int)(100 * Math.log(value) / Math.log(maxValue));
	}

}
