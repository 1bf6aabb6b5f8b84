/*
 * Image button that lets the user pick a map mode from the configured modes. bind supplies the
 * mode chooser, the mode config and the quick selection manager, and it must run before the button
 * is attached or clicked, because the posted refresh and the dialog read those fields without null
 * checks. On attach, a refresh is posted that applies the stored mode or else the first configured
 * mode. A click lists the modes in a single-choice dialog, and the chosen mode goes straight to
 * the mode chooser.
 */
package de.talnolor.maps.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.screen.BasicMapScreen;

public class ModeImageButton extends AppCompatImageButton {

	MapModeChooser viewController;
	MapConfig modeRegistry;
	QuickSelectionManager layerController;

	public ModeImageButton(Context context) {
		super(context);
		initClick();
	}

	public ModeImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClick();
	}

	public ModeImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClick();
	}

	private void initClick() {
		setOnClickListener(new ModeClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Posted rather than called directly, so the refresh runs in a later pass of the UI loop
		// after attaching has finished.
		post(new ModeRefreshRunnable(this));
	}

	public void bind(@NonNull BasicMapScreen screen, @NonNull MapModeChooser viewController, MapConfig modeRegistry, QuickSelectionManager layerController) {
		// Each call registers one more pause and resume listener with the screen.
		screen.addMapEventListener(new MapPauseResumeListener(this));
		this.viewController = viewController;
		this.modeRegistry = modeRegistry;
		this.layerController = layerController;
	}

	final void refreshMode() {

		// With fewer than two modes there is nothing to choose, so the button is hidden; nothing
		// here shows it again.
		if (modeRegistry.getModes().size() < 2) {
			setVisibility(GONE);
		}

		// The mode held by the quick selection manager wins; with no stored mode and an empty mode
		// list, nothing is selected.
		if (layerController.getMapMode() != null) {
			viewController.selectMode(layerController.getMapMode());
		} else if (!modeRegistry.getModes().isEmpty()) {
			viewController.selectMode(modeRegistry.getModes().get(0));
		}
	}

	private String labelFor(MapMode mode) {
		// The name key is looked up as a string resource, and when no such resource exists the raw
		// key is shown.
		int stringIdentifier = getContext().getResources().getIdentifier(mode.getNameKey(), "string", getContext().getApplicationInfo().packageName);
		if (stringIdentifier != 0) {
			return getContext().getResources().getString(stringIdentifier);
		} else {
			return mode.getNameKey();
		}
	}

	final void showModeDialog() {

		// Labels keep the order of the mode list, so a dialog position maps back to the same mode.
		final String[] names = new String[modeRegistry.getModes().size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = labelFor(modeRegistry.getModes().get(i));
		}

		// indexOf returns -1 when the current mode is null or not in the list, and the dialog then
		// opens with no item checked.
		new AlertDialog.Builder(getContext())
				.setTitle(R.string.haf_map_mode_selector)
				.setSingleChoiceItems(names, modeRegistry.getModes().indexOf(layerController.getMapMode()), new ModeSelectListener(this))
				.create().show();
	}

}
