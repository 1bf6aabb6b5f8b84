/*
 * Builds the server info request: one SERVER_INFO frame asking for the properties, regions and
 * connection groups named in the given ServerInfoParams, attached directly to the base request.
 * buildAuth returns the one ServerInfoHandler this builder keeps.
 */
package de.talnolor.hci.request;

import de.talnolor.data.request.serverinfo.ServerInfoParams;
import de.talnolor.hci.converter.ServerInfoHandler;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIServiceMethod;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCIServiceRequest_ServerInfo;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builder to create a server info request object for the server.
 */
public class ServerInfoRequestBuilder extends BaseRequestBuilder {

	public ServerInfoRequestBuilder(String auth, String clientId, ProductLabels productLabels, ViewState viewState, StationItem stationItem) {
		super(auth, clientId, productLabels, viewState, stationItem, null);
	}

	/**
	 * Created once per builder and returned by every buildAuth call.
	 */
	private ServerInfoHandler serverInfoParams = new ServerInfoHandler();

	/**
	 * @return the {@link ServerInfoHandler} object of this builder
	 */
	public ServerInfoHandler buildAuth() {
		return this.serverInfoParams;
	}

	/**
	 * Builds the serverInfo request
	 *
	 * @param params
	 * 		ServerInfoParams object that configures the request
	 * @return HCIRequest object
	 */
	public HCIRequest createServerInfoRequest(ServerInfoParams params) {
		HCIRequest request = buildBaseRequest();

		List<HCIServiceRequestFrame> serviceRequestFrameList = new LinkedList<>();

		HCIServiceRequestFrame serviceRequestFrame = new HCIServiceRequestFrame();
		serviceRequestFrame.setCfg(createConfig());
		serviceRequestFrame.setMeth(HCIServiceMethod.SERVER_INFO);
		HCIServiceRequest_ServerInfo serverInfoRequest = new HCIServiceRequest_ServerInfo();

		// The property names are copied into a new ArrayList, so later changes to the params'
		// collection do not reach the request.
		List<String> properties = new ArrayList<>(params.getProperties());
		serverInfoRequest.setGetProperties(properties);
		// Regions and connection groups are passed through exactly as params reports them.
		serverInfoRequest.setGetRegions(params.getRegions());
		serverInfoRequest.setGetConGroups(params.getConGroups());

		serviceRequestFrame.setReq(serverInfoRequest);

		serviceRequestFrameList.add(serviceRequestFrame);
		request.setSvcReqL(serviceRequestFrameList);

		return request;
	}

}
