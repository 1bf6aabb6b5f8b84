/*
 * Lists journeys around a location. If a location is given, onCreateView starts the search at
 * once. Otherwise onStart asks LocationLoader for one, and NearbyLocationCallback stores it and
 * starts the search. Results reach the adapter through JourneyListCallback, and setLoading posts
 * ProgressVisibilityRunnable so that the progress bar changes on the main thread.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.trainsearch.SearchBase;
import de.talnolor.data.request.trainsearch.SearchFactory;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.adapter.NearbyJourneysAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.LocationLoader;

public class NearbyJourneysFragment extends TalnolorFragment {
    ProgressBar progressBar;
    /**
     * Created in the constructor, so every new view from onCreateView is bound to the same adapter
     * and its journeys.
     */
    NearbyJourneysAdapter journeyAdapter;
    /**
     * Null until given to the constructor or set by NearbyLocationCallback; startSearch reads it.
     */
    Location2 location;
    private ViewGroup rootView;

    public NearbyJourneysFragment(@NonNull AppHost appHost, @Nullable TalnolorFragment talnolorFragment, @Nullable Location2 location2) {
        super(appHost);
        this.location = location2;
        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, talnolorFragment));
        this.journeyAdapter = new NearbyJourneysAdapter(appHost);
    }

    @Override
    public View getContentView() {
        return this.rootView;
    }

    @Override
    @SuppressLint({"WrongViewCast"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call, so progressBar is always reassigned to the current
        // layout.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_nearby_journeys, container, false);
        CustomListView list = (CustomListView) this.rootView.findViewById(R.id.result_list);
        list.setAdapter(this.journeyAdapter);
        list.setOnItemClickListener(new NearbyJourneyClickListener(this));
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_load);
        // With a preset location the search starts only after progressBar has been set, which the
        // posted progress change relies on.
        if (this.location != null) {
            startSearch();
        }
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lookup runs on every start while no location is known. Once NearbyLocationCallback
        // has set one, later starts skip it.
        if (this.location == null) {
            setLoading(true);
            new LocationLoader(getActivity(), this.talnolorContext.getPermissionHandler(), null, new NearbyLocationCallback(this), 0).start();
        }
    }

    /**
     * Each call creates a new search and listener for the current location, asking for up to 5000
     * results.
     */
    final void startSearch() {
        TrainSearchQuery query = new TrainSearchQuery();
        query.setStartLocation(this.location);
        query.setNumResults(5000);
        SearchBase search = SearchFactory.createSearch(getContext(), query);
        search.addListener(new JourneyListCallback(this));
        // The progress bar is switched on before the request starts, and JourneyListCallback
        // switches it off on finish, cancel or error.
        setLoading(true);
        search.startNearbySearch();
    }

    void setLoading(boolean loading) {
        postOnMainThread(new ProgressVisibilityRunnable(this, loading));
    }
}
