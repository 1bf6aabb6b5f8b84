/*
 * Builds the request for a single-field location search: one ONE_FIELD_SEARCH frame carrying the
 * entered text, a fixed result cap and, when known, the caller's position. It starts from
 * buildBaseRequest and sets the frame list on it directly, instead of handing the list to
 * buildRequest.
 */
package de.talnolor.hci.request;

import de.talnolor.data.GeoPoint;
import de.talnolor.hci.converter.OneFieldSearchConverter;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

public class OneFieldSearchRequestBuilder extends BaseRequestBuilder {

	public OneFieldSearchRequestBuilder(String auth, String clientId, ProductLabels productLabels, ViewState viewState, StationItem stationItem) {
		super(auth, clientId, productLabels, viewState, stationItem, null);
	}


	/**
	 * @return a new {@link OneFieldSearchConverter} object
	 */
	public OneFieldSearchConverter buildAuth() {
		// Returns a new converter on every call, so nothing is shared between calls.
		return new OneFieldSearchConverter();
	}


	/**
	 * Creates a HCIRequest object with a location search
	 *
	 * @param name
	 * 		location name
	 * @param locationHint
	 * 		current location for nearby stations
	 * @return HciRequest object containing a OneFieldSearch method call
	 */
	public HCIRequest createOneFieldSearchRequest(String name, GeoPoint locationHint) {
		if (name == null)
			throw new IllegalArgumentException("parameter may not be null");

		HCIRequest request = buildBaseRequest();

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.ONE_FIELD_SEARCH);
		HCIServiceRequest_OneFieldSearch onefieldSearch = new HCIServiceRequest_OneFieldSearch();
		onefieldSearch.setInput(name);
		// The result count is fixed at 2 and does not depend on any configuration.
		onefieldSearch.setMaxLoc(2);

		// The hint is sent in microdegrees, with longitude as X and latitude as Y; with a null
		// hint no position is sent.
		if (locationHint != null) {
			HCICoord coord = new HCICoord();
			coord.setX(locationHint.getLongitudeE6());
			coord.setY(locationHint.getLatitudeE6());
			onefieldSearch.setPos(coord);
		}

		serviceRequestFrame.setReq(onefieldSearch);

		serviceRequestFrameList.add(serviceRequestFrame);
		request.setSvcReqL(serviceRequestFrameList);

		return request;
	}

}
