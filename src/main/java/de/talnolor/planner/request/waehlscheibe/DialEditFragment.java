/*
 * Screen for editing the dial's favorite places and the avatar. onAttach creates the menu, the
 * take-me-there navigator, the avatar edit controller and the slot count from app config.
 * onCreateView inflates the layout, builds a DialEditAdapter with that count, binds the items and
 * confirmed-avatar LiveData, and asks the take-me-there view model to refresh. Through
 * DialEditListener, tapping a slot opens the take-me-there editor for it and tapping the center
 * opens the avatar editor.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.planner.PlannerViewModels;
import de.talnolor.planner.kidsapp.avatar.AvatarEditController;
import de.talnolor.planner.takemethere.TakeMeThereNavigator;
import de.talnolor.ui.view.CircularLayout;
import de.talnolor.utils.ActionMenu;

public class DialEditFragment extends TalnolorFragment
{

	TakeMeThereNavigator takeMeThereAction;

	private final PlannerViewModels planner;
	/**
	 * Passed to ActionMenu as the parent fragment.
	 */
	private final TalnolorFragment parent;
	private int dialCount;
	private View dialView;
	DialEditAdapter dialAdapter;
	AvatarEditController avatarProvider;

	public DialEditFragment(TalnolorFragment fragment, PlannerViewModels planner)
	{
		this.parent = fragment;
		this.planner = planner;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));

		takeMeThereAction = new TakeMeThereNavigator(talnolorContext);
		avatarProvider = new AvatarEditController(talnolorContext, planner.getAvatarViewModel());
		// onCreateView needs dialCount, both to size the adapter and as a divisor in setupDial, so
		// it must be read here; onAttach runs before onCreateView.
		dialCount = AppConfig2.getInstance3().getTakeMeThereMaxItemCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		dialView = inflater.inflate(R.layout.haf_screen_dial_edit, container, false);
		setTitle(getString(R.string.haf_kids_dial_edit_screen_title));
		setupDial();
		bindViewModels();

		planner.getTakeMeThereViewModel().refresh();

		return dialView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		dialView = null;
		// Dropping these references releases the destroyed view hierarchy and its adapter.
		dialAdapter = null;
	}

	private void bindViewModels()
	{
		// The observers are tied to the fragment's lifecycle rather than the view's, so removing
		// them first avoids duplicate observers when the view is created again.
		planner.getTakeMeThereViewModel().getItems().removeObservers(this);
		planner.getAvatarViewModel().getConfirmedAvatar().removeObservers(this);
		planner.getTakeMeThereViewModel().getItems().observe(this, new DialEditItemsObserver(this));
		planner.getAvatarViewModel().getConfirmedAvatar().observe(this, new AvatarObserver(this));
	}

	private void setupDial()
	{
		CircularLayout circle = dialView.findViewById(R.id.kidsapp_selection_circle);
		dialAdapter = new DialEditAdapter(getContext(), dialCount);

		// init circle
		circle.setFixedChildCount(dialCount);
		// This offsets the first slot by half a slot from 270 degrees; with 8 slots, 360 / 8 / 2 +
		// 270 = 292.5.
		circle.setStartAngle(360.f / dialCount / 2 + 270);
		dialAdapter.setClickListener(new DialEditListener(this));
		circle.setAdapter(dialAdapter);
	}
}
