/*
 * Builds the request that reconstructs a connection from its stored context: one RECONSTRUCTION
 * frame whose config carries the connection's realtime mode. The flags of the inherited
 * configuration decide which extras are requested: pass lists, polylines, tariff and eco data.
 * buildAuth returns the single converter the builder keeps.
 */
package de.talnolor.hci.request;

import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.converter.ReconstructionConverter;
import de.talnolor.hci.model.HCIReconstructionBehaviour;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_Reconstruction;
import de.talnolor.hci.tariff.TariffProvider;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.LinkedList;
import java.util.List;

/**
 * Builder to create a reconstruction request object for the server.
 */
public class ReconstructionRequestBuilder extends BaseRequestBuilder {

	public ReconstructionRequestBuilder(String auth, String clientId, ProductLabels productLabels, ViewState viewState, StationItem stationItem, TariffProvider tariffProvider) {
		super(auth, clientId, productLabels, viewState, stationItem, tariffProvider);
	}

	/**
	 * Initialised before the constructor body runs, even though it is declared after it. buildAuth
	 * returns this same object every time.
	 */
	private ReconstructionConverter reconstructionParams = new ReconstructionConverter();

	/**
	 * @return the {@link ReconstructionConverter} object of this builder
	 */
	public ReconstructionConverter buildAuth() {
		return this.reconstructionParams;
	}

	/**
	 * Builds the reconstruction request
	 *
	 * @param conRequest
	 * 		{@link ConnectionRequest} object that holds parameters
	 * @return HciRequest object containing a reconstruction method call
	 */
	public HCIRequest createReconstructionRequest(ConnectionRequest conRequest, boolean asRefresh) {
		// Both the request and its context parameter are required; null for either one throws.
		if (conRequest == null || conRequest.getVnParameter() == null)
			throw new IllegalArgumentException("parameter may not be null");

		HCIRequest request = buildBaseRequest();

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		HCIRequestConfig cfg = createConfig();
		cfg.setRtMode(HciMessageConverter.convertRealtimeMode(conRequest.getRealtimeMode()));
		serviceRequestFrame.setCfg(cfg);
		serviceRequestFrame.setMeth(HCIServiceMethod.RECONSTRUCTION);
		HCIServiceRequest_Reconstruction req = new HCIServiceRequest_Reconstruction();

		req.setCtxRecon(conRequest.getVnParameter());

		// Only a refresh sends the date taken from the connection request; otherwise no date is
		// set.
		if (asRefresh)
			req.setDate(HciMessageConverter.formatDate(conRequest.getDate()));

		// A tariff request block is attached exactly when tariff data is asked for below, since
		// both follow configuration.isSelected().
		if (configuration.isSelected())
			req.setTrfReq(getTariffRequest());

		// Each flag of the inherited configuration switches one part of the answer: isClickable
		// for pass lists, isExpanded for polylines, isSelected for tariff, and isVisible for eco
		// data.
		req.setGetPasslist(configuration.isClickable());
		req.setGetPolyline(configuration.isExpanded());
		req.setGetTariff(configuration.isSelected());
		req.setGetEco(configuration.isVisible());

		// When partial refresh is allowed, the behaviour is set to AR; otherwise no behaviour is
		// sent.
		if (conRequest.isAllowPartialRefresh()) {
			req.setRBhv(HCIReconstructionBehaviour.AR);
		}

		serviceRequestFrame.setReq(req);

		serviceRequestFrameList.add(serviceRequestFrame);
		request.setSvcReqL(serviceRequestFrameList);

		return request;
	}

}
