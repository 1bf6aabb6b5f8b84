/*
 * Adapts an HCIJourney to the Connection interface on top of HciProduct, whose product is resolved
 * from the common product list by the journey's product index. Vehicle information is supplied
 * from outside through setVehicleInfo, and hasRealtime only reports whether that has happened.
 * getGroup expands frequency data into a page of nested journeys, each given its own vehicle info.
 * Loading and detail requests are handed to tasks created by an AsyncTaskFactory.
 */
package de.talnolor.data.hci;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey2;
import de.talnolor.data.Product;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.callback.ProductCallback;
import de.talnolor.data.impl.PageDescriptor;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyFreq;
import de.talnolor.hci.model.HCIJourneySubscriptionState;
import de.talnolor.hci.model.HCIUrl;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;

public class Journey extends HciProduct implements Connection {

    @NonNull
    protected final HCIJourney journeyData;

    /**
     * Null until setVehicleInfo is called; getJourney returns it as is.
     */
    private Journey2 vehicleInfo;

    public Journey(@NonNull HCIJourney journey, HCICommon common) {
        super(HciMessageConverter.getNonNull(common.getProdL(), journey.getProdX()), common);
        journeyData = journey;
    }

    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        return TalnolorDataTypes.ProblemState.NOINFO;
    }

    @Override
    public String getStartName() {
        return null;
    }

    @Override
    public String getEndName() {
        return journeyData.getDirTxt();
    }

    @Override
    public Product getProduct() {
        // Builds a new LabelAttribute from the journey id on each call.
        return new LabelAttribute(journeyData.getJid());
    }

    @Override
    public boolean hasDetails() {
        // Details exist only when the journey id is non-null and non-empty.
        return journeyData.getJid() != null && journeyData.getJid().length() > 0;
    }

    public void setVehicleInfo(Journey2 vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public boolean hasRealtime() {
        return vehicleInfo != null;
    }

    @Override
    public void load2(AsyncTaskFactory factory, ChangeCallback callback) {
        // Passes true, this journey and the callback to a connection task and executes it
        // immediately.
        factory.createConnectionTask(true, this, callback).execute();
    }

    @Override
    public Journey2 getJourney() {
        return vehicleInfo;
    }

    @Override
    public ConnectionGroup getGroup() {
        HCIJourneyFreq freq = journeyData.getFreq();
        // Returns null when the journey carries no frequency data.
        if (freq != null) {
            int minC = freq.getMinC();
            int maxC = freq.getMaxC();

            List<HCIJourney> nestedConnections = freq.getJnyL();
            List<Connection> result = null;
            // With no nested journeys, the page keeps a null list while still getting minC and
            // maxC.
            if (nestedConnections != null && nestedConnections.size() != 0) {
                result = new ArrayList<>(nestedConnections.size());
                for (int i = 0; i < nestedConnections.size(); ++i) {
                    HCIJourney nestedJourney = nestedConnections.get(i);
                    Journey nestedConnection = new Journey(nestedJourney, common);
                    // Each nested journey gets vehicle info built with an empty list and two
                    // nulls, so hasRealtime is true for all of them.
                    Journey2 nestedVehicleInfo = new JourneyVehicleInfo(nestedJourney, common,
                            new ArrayList<>(), null, null
                    );
                    nestedConnection.setVehicleInfo(nestedVehicleInfo);
                    result.add(nestedConnection);
                }
            }
            return new PageDescriptor(minC, maxC, result);
        }
        return null;
    }

    @Override
    public boolean isComplete() {
        // True only when a subscription state is present and it is not N.
        return journeyData.getSubscr() != null &&
                journeyData.getSubscr() != HCIJourneySubscriptionState.N;
    }

    public GeoPoint getPosition() {
        if (journeyData.getPos() == null) {
            return null;
        }
        // GeoPoint receives the y coordinate first, then x.
        return new GeoPoint(journeyData.getPos().getY(), journeyData.getPos().getX());
    }

    @Override
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        List<HCIUrl> urlList = common.getUrlL();
        // Each image index looks up the shared URL list in common, keeping the journey's order.
        for (Integer imgUrlIndex : journeyData.getImgUrlL()) {
            names.add(urlList.get(imgUrlIndex).getUrl());
        }
        return names;
    }

    public void fetchDetails(AsyncTaskFactory factory, ProductCallback callback) {
        // Requests details by journey id; the callback receives the result of the task.
        factory.createRequestTask(new LabelAttribute(journeyData.getJid()), callback).execute();
    }


}
