/*
 * Dial screen that shows take-me-there places in a circle together with a draggable avatar.
 * Tapping a place searches from the current position to that place, and a drag and drop searches
 * between the two locations the drag layout reports. onAttach creates the view models and planner
 * controller. onCreateView wires the drag layout, circle and adapter and then observes loading,
 * places, nearest index and avatar. Results and errors go through ConnectionResultHandler.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.planner.AvatarFactory;
import de.talnolor.planner.PlannerComponentFactory;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.PlannerViewModels;
import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.view.CircularLayout;

@SuppressWarnings("CodeBlock2Expr")
public class DialRequestFragment extends TalnolorFragment
{
	/**
	 * These fields are package-private because the listener and observer classes in this package
	 * read them directly.
	 */
	PlannerViewModels plannerContext;
	PlannerController searcher;

	/**
	 * This stays null when the layout has no drag container, in which case setupDial returns
	 * early.
	 */
	DragAndDropLayout dragLayout;

	private View rootView;
	private LoadingOverlay loadingOverlay;
	TakeMeThereDialAdapter dialAdapter;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// New view models are created on each attach; DialRequestActions hands these same
		// instances to the edit screen.
		plannerContext = new PlannerViewModels(new PlannerComponentFactory(getContext()), new AvatarFactory(getContext()));
		searcher = new PlannerController(talnolorContext, talnolorContext.getFragmentStackManager(), plannerContext);

		setActionListener(new DialRequestActions(this));
		setTitle(getContext().getString(R.string.haf_title_dial_request));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.haf_screen_dial_request, container, false);
		loadingOverlay = rootView.findViewById(R.id.kids_overlay_waiting);
		loadingOverlay.setText(getContext().getString(R.string.haf_kids_searching_connection));
		setupDial();
		bindViewModels();

		plannerContext.getTakeMeThereViewModel().refresh();
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume queues another one-shot positioning pass, because the listener removes
		// itself after running.
		setupAvatarPosition(dragLayout, (CircularLayout) rootView.findViewById(R.id.kidsapp_selection_circle));

		// When the factory returns no service, no location fix is requested.
		final LocationService locationService = LocationServiceFactory.getService(getContext());
		if (locationService != null)
		{
			locationService.requestLocation(new LocationChangeForwarder(this));
		}
	}

	private void bindViewModels()
	{
		// All observers are bound to the fragment's lifecycle, so they pause while it is stopped
		// and receive the latest values when it starts again.
		plannerContext.getRequestViewModel().isLoading().observe(this, new SearchingObserver(this));
		plannerContext.getTakeMeThereViewModel().getItems().observe(this, new ConnectionsObserver(this));
		plannerContext.getTakeMeThereViewModel().getNearestIndex().observe(this, new DialCountObserver(this));
		plannerContext.getAvatarViewModel().getConfirmedAvatar().observe(this, new AvatarFaceObserver(this));

		plannerContext.getTakeMeThereViewModel().refresh();
	}

	private void setupDial()
	{
		dragLayout = rootView.findViewById(R.id.kidsapp_drag_and_drop_container);
		if (dragLayout == null)
		{
			return; // no drag layout
		}
		dragLayout.setDragAndDropEventListener(new DragEventHandler(this));

		// The count is used as a divisor below, so it must be non-zero.
		int count = AppConfig2.getInstance3().getTakeMeThereMaxItemCount();
		CircularLayout circle = rootView.findViewById(R.id.kidsapp_selection_circle);
		circle.setFixedChildCount(count);
		// With 6 slots this gives 360 / 6 / 2 + 270 = 300 degrees.
		circle.setStartAngle(360.f / count / 2 + 270);

		dialAdapter = new TakeMeThereDialAdapter(getContext());
		dialAdapter.setClickListener(new DialRequestSelectionListener(this));
		circle.setAdapter(dialAdapter);

		// Positioning waits for a global layout, because view sizes and screen locations are zero
		// until layout has run.
		setupAvatarPosition(dragLayout, circle);
	}

	private void setupAvatarPosition(@NonNull final DragAndDropLayout dragLayout, @NonNull final CircularLayout circularLayout)
	{
		circularLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(new AvatarPositionListener(this, circularLayout, dragLayout));
	}


	void searchConnection(Location2 from, Location2 to)
	{
		searcher.searchConnections(this, from, to, new ConnectionResultHandler(this));
	}

	void setLoading(boolean enabled)
	{
		// INVISIBLE hides the overlay while keeping its space in the layout.
		loadingOverlay.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}
}
