/*
 * Copies one server-info service result into the AppConfig singleton: properties, the region list
 * and, when present, connection-group configurations. loadServerInfo unpacks the single frame,
 * then buildConfigurations turns score groups into group configurations and collects their
 * requests through buildRequestIds, which shares one id-keyed map across all groups.
 */
package de.talnolor.hci.converter;

import android.support.annotation.NonNull;

import de.talnolor.app.config.AppConfig;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.connection.groups.RequestConfiguration;
import de.talnolor.hci.model.HCIConnectionGroupRequest;
import de.talnolor.hci.model.HCIConnectionScoreGroup;
import de.talnolor.hci.model.HCIPropertyPair;
import de.talnolor.hci.model.HCIRegion;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_ServerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerInfoHandler {

    public void loadServerInfo(HCIResult result) {
        // A null result or anything other than exactly one service frame leaves AppConfig
        // untouched, and no exception is raised.
        if (result == null || result.getSvcResL().size() != 1) {
            return;
        }
        HCIServiceResult res = result.getSvcResL().get(0).getRes();
        if (!(res instanceof HCIServiceResult_ServerInfo)) {
            return;
        }
        HCIServiceResult_ServerInfo serverInfo = (HCIServiceResult_ServerInfo) res;
        // Properties are set one by one and not cleared first, unlike the regions below.
        for (HCIPropertyPair property : serverInfo.getPropL()) {
            AppConfig.getInstance().setProperty(property.getK(), property.getV());
        }
        // The list returned by getRegions is cleared before each server region is added by id and
        // name.
        AppConfig.getInstance().getRegions().clear();
        for (HCIRegion region : serverInfo.getRegL()) {
            AppConfig.getInstance().addRegion(region.getExtId(), region.getName());
        }
        List<HCIConnectionScoreGroup> connectionGroupList = serverInfo.getConGrpL();
        // A null or empty group list skips setConnectionGroups, so the groups AppConfig already
        // holds are not replaced.
        if (connectionGroupList != null && !connectionGroupList.isEmpty()) {
            AppConfig.getInstance().setConnectionGroups(
                    buildConfigurations(serverInfo, connectionGroupList));
        }
    }

    private ConnectionGroupConfigurations buildConfigurations(
            HCIServiceResult_ServerInfo serverInfo,
            List<HCIConnectionScoreGroup> connectionGroupList) {
        // Groups keep the server's order; requestConfigMap is shared by all groups, so one request
        // id used by several groups becomes a single entry.
        List<ConnectionGroupConfiguration> configs =
                new ArrayList<>(connectionGroupList.size());
        Map<String, RequestConfiguration> requestConfigMap = new HashMap<>();

        for (HCIConnectionScoreGroup score : connectionGroupList) {
            ConnectionGroupConfiguration config = new ConnectionGroupConfiguration();
            config.setId(score.getGrpid());
            config.setName(score.getName());
            // icoX is an index into the common icon list; with no common section or no index the
            // icon stays unset.
            if (serverInfo.getCommon() != null && score.getIcoX() != null) {
                config.setIcon(serverInfo.getCommon().getIcoL().get(score.getIcoX()).getRes());
            }
            config.setScrollable(score.getScrollable());
            config.setRequestIds(buildRequestIds(requestConfigMap, score));
            configs.add(config);
        }

        ConnectionGroupConfigurations configurations = new ConnectionGroupConfigurations();
        configurations.setGroups(configs);
        configurations.setRequests(new ArrayList<>(requestConfigMap.values()));
        return configurations;
    }

    /**
     * Returns every request id of the group in order, duplicates across groups included, but
     * registers only the first sighting of each id; e.g. group A with [r1, r2] and group B with
     * [r2] give ids [r1, r2] and [r2] but two RequestConfigurations, r2 keeping A's autosend
     * value.
     */
    @NonNull
    private List<String> buildRequestIds(Map<String, RequestConfiguration> requestConfigMap,
                                         HCIConnectionScoreGroup score) {
        List<String> ids = new ArrayList<>(score.getRequests().size());
        for (HCIConnectionGroupRequest request : score.getRequests()) {
            if (!requestConfigMap.containsKey(request.getId())) {
                RequestConfiguration requestConfig = new RequestConfiguration();
                requestConfig.setId(request.getId());
                requestConfig.setAutosend(request.getAutosend());
                requestConfigMap.put(request.getId(), requestConfig);
            }
            ids.add(request.getId());
        }
        return ids;
    }

}
