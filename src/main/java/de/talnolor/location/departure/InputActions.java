/*
 * Builds the request screen's action menu and reacts to its entries. The input entry is always
 * added. One clear entry is added when STATIONTABLE_REQUEST_RESET_INPUT is on, and the options
 * entry unless options are disabled or shown in the screen. Selection is dispatched by entry
 * identity after the base ActionMenu has handled it.
 */
package de.talnolor.location.departure;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.ui.stationtable.screen.StationTableOptionsFragment;
import de.talnolor.utils.ActionMenu;

class InputActions extends ActionMenu {
	private MenuEntry inputAction = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
	private MenuEntry clearInputAction;
	private MenuEntry clearInputCompleteAction;
	private MenuEntry optionsAction;

	public InputActions(StationTableRequestFragment fragment, Context context, FragmentStackManager stackManager) {
		super(context, stackManager, fragment.talnolorContext, fragment);
		this.fragment = fragment;
		clearInputAction = new MenuEntry(fragment.getContext().getString(R.string.haf_action_clear_input), MenuEntry.ACTION_TYPE_1, 9);
		clearInputCompleteAction = new MenuEntry(fragment.getContext().getString(R.string.haf_action_clear_input), MenuEntry.ACTION_TYPE_1, 9);
		optionsAction = new MenuEntry(fragment.getContext().getString(R.string.haf_options), MenuEntry.ACTION_TYPE_9, 1);
		fragment.addMenuEntry(inputAction);
		// When RESET_INPUT_COMPLETE is on, the entry that replaces the whole request is added;
		// otherwise the one that clears only station, direction and date. Both carry the same
		// label.
		if (AppConfig2.getInstance3().getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
			if (AppConfig2.getInstance3().getBoolean("RESET_INPUT_COMPLETE", true)) {
				fragment.addMenuEntry(clearInputAction);
			} else {
				fragment.addMenuEntry(clearInputCompleteAction);
			}
		}
		if (!AppConfig2.getInstance3().isDisableStationTableRequestOptions() && !AppConfig2.getInstance3().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false)) {
			fragment.addMenuEntry(optionsAction);
			optionsAction.setIconRes(R.drawable.haf_action_settings);
		}
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment screen) {
		super.onMenuEntrySelected(entry, screen);
		if (entry == inputAction) {
			// With the map expanded, the input entry only collapses it; otherwise pushFragmentAt
			// is called with no fragment.
			if (fragment.mapFragment != null && fragment.mapFragment.isInExpandedMode()) {
				fragment.mapFragment.setExpanded(false);
			} else {
				stackManager.pushFragmentAt(null, fragment, 9);
			}
		} else if (entry == clearInputAction) {
			// A fresh request with no station, no date and departures selected replaces
			// everything, so all other options are dropped.
			StationBoardRequest request = new StationBoardRequest(null, null, true);
			fragment.requestViewModel.setRequest(request);
			fragment.resetRequest();
		} else if (entry == clearInputCompleteAction) {
			// Request code 100 addresses the station slot, so this clears the station. Direction
			// returns to departures and the date to null, while other options stay.
			fragment.optionsBuilder.onResult(null, 100);
			fragment.optionsRunner.setChecked(true);
			fragment.optionsInteractor.setDate(null);
			fragment.resetRequest();
		}else if(entry == optionsAction) {
			StationTableOptionsFragment stof = new StationTableOptionsFragment(fragment.talnolorContext, fragment, fragment.requestViewModel);
			fragment.requireNavigator().pushFragmentAt(stof, fragment, 7);
		}
	}
}
