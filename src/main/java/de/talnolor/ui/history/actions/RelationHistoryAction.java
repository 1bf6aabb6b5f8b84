/*
 * Plans a trip from a relation favourite in the history list. A relation stored locally is planned
 * at once, either as a connection search or as a station board search, depending on its subtype.
 * If the favourite has only a URL request, that URL is first sent to the remote request service
 * while the row shows a loading state. RelationRequestCallback clears that state when the request
 * ends.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.SearchFillMode;
import de.talnolor.data.favorites.ExtendedConnectionItem;
import de.talnolor.data.favorites.ExtendedRequestItem;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.remote.RemoteRequestService;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;
import de.talnolor.ui.history.view.RelationHistoryItemView;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

public class RelationHistoryAction implements HistoryItemClickListener {

	AppHost app;
	
	public RelationHistoryAction(AppHost app) {
		this.app = app;
	}
	
	@Override
	public void onItemClick(@NonNull View view, @NonNull HistoryEntry entry) {
		// The check is on the view, not the entry, because the favourite and its loading state are
		// read from the row view itself.
		if (!(view instanceof RelationHistoryItemView)) {
			return;
		}
		
		RelationHistoryItemView it = (RelationHistoryItemView) view;
		
		RelationFavorite rf = (RelationFavorite) it.getHistoryItem();
		// A relation of any other subtype matches neither branch and is ignored.
		if (rf.getRelation() != null) {
			// Saved relation - just plan
			if (rf instanceof ExtendedConnectionItem) {
				planConnection((ExtendedConnectionItem) rf);
			} else if (rf instanceof ExtendedRequestItem) {
				planLocation((ExtendedRequestItem) rf);
			}
		} else if (rf.getUrlRequest() != null && !it.isLoading()) { // URL request - plan after URL resolves
			it.setLoading(true);
			RemoteRequestService rrs = new RemoteRequestService(app.getContext());
			rrs.startUrlRequest(rf.getUrlRequest(), new RelationRequestCallback(this, it));
		}
	}
	
	private void planConnection(ExtendedConnectionItem ei) {
		// The copy is reset to the configured variant, allows alternatives, clears the date so the
		// search starts now, and clears the vn parameter.
		ConnectionRequest cr = new ConnectionRequest(ei.getRequest());
		String requestType = AppConfig.getInstance().getString("DEFREQTYPE", "DEFAULT");
		cr.setRequestVariant(requestType);
		cr.setAllowAlternatives(true);
		cr.setDate(null);
		cr.setVnParameter(null, false);
		
		ConnectionRequestHolder crh = new ConnectionRequestHolder();
		// The current profile and routing mode are carried over only when the mode is not SEARCH;
		// in every case the request becomes the holder's stored request.
		if (AppConfig.getInstance().getOnHistoryItemSelected() != SearchFillMode.SEARCH) {
			ConnectionRequest def = crh.getRequest();
			cr.setTravelProfile(def.getTravelProfile());
			cr.setRoutingMode(def.getRoutingMode());
		}
		crh.setRequest(cr);
				
		// The last two flags are fixed at false and true here, instead of following the mode and
		// offline state as HistoryNavigation does.
		ConnectionRequestScreen.openConnectionRequest(app.getFragmentStackManager(), app, cr, true, null, false, true);
		// touch is called only after the screen has been opened with the request.
		ei.touch();
	}
	
	private void planLocation(ExtendedRequestItem ei) {
        StationBoardRequest br = new StationBoardRequest(ei.getRequest());
        br.setEnabled(true);
        br.setDate(null);

        // Both launch flags are fixed at true, so this path ignores the FILL mode and the actual
        // offline state, which HistoryNavigation.startLocationRequest would take into account.
        RequestLauncher.startRequestWithOptions(
        		app.getActivity(), 
        		app.getFragmentStackManager(), 
        		app.getPermissionHandler(),
        		br, 
        		true, 
        		true, 
        		AppConfig.getInstance().getOnHistoryItemSelected() != SearchFillMode.SEARCH);
        ei.touch();
	}
	
}
