/*
 * Turns an HCI trip search response into a pageable list of connections. The constructor and
 * addResult both go through parseResult, which walks each service frame. Trip search frames add
 * connections not already present by checksum, merge their score groups by name and add global
 * messages. A reconstruction frame adds one connection and turns paging off. tripSearches keeps
 * trip searches in page order, so the scroll contexts for earlier and later pages are read from
 * its two ends. addResult, setFirstResult and setLastResult all write to the shared error, period,
 * groups and messages.
 */
package de.talnolor.data.hci;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionGroup2;
import de.talnolor.data.GroupSource;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.SectionList;
import de.talnolor.data.SotInfo;
import de.talnolor.data.impl.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConnectionScoreGroup;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCISOTContext;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCIServiceResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_GenericTripSearch;
import de.talnolor.hci.model.HCIServiceResult_Reconstruction;
import de.talnolor.hci.model.HCIServiceResult_SearchOnTrip;
import de.talnolor.hci.model.HCIServiceResult_TripSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ConnectionResult extends ConnectionList implements SectionList, GroupSource {

    /**
     * The response given to the constructor; getRequestParams and getSotInfo read it, and pages
     * passed to addResult do not replace it.
     */
    private HCIResult result;

    /**
     * Starts as OK and is overwritten by every parsed frame, so it holds the error of the last
     * frame parsed.
     */
    private HCIServiceError error = HCIServiceError.OK;

    /**
     * Trip searches in page order: index 0 is the earliest page and the last entry is the latest.
     */
    private List<HCIServiceResult_GenericTripSearch> tripSearches;

    private boolean reconstructed;

    /**
     * Unique by name; a group from a later page that has an existing name is merged into the
     * stored one.
     */
    private List<ConnectionScoreSet> groups;

    public ConnectionResult(ConnectionRequest connectionRequest, HCIResult result) {
        super(connectionRequest);

        this.complete = false;
        this.result = result;
        this.reconstructed = false;

        tripSearches = new LinkedList<>();
        groups = new ArrayList<>();

        // Because more is false, every trip search frame in the first response is recorded for
        // scrolling.
        parseResult(this.result, false, this.connections);
    }

    /**
     * Parses every frame of result into target and returns whether any trip search or
     * reconstruction frame was found; a null result returns false at once. With more=false each
     * trip search is also recorded in tripSearches, otherwise the caller decides what to record.
     */
    private boolean parseResult(HCIResult result, boolean more, List<Connection2> target) {
        if (result == null) {
            return false;
        }

        boolean exists = false;
        if (result.getSvcResL().size() > 0) {
            for (HCIServiceResultFrame svcResFrame : result.getSvcResL()) {
                error = svcResFrame.getErr();

                if (svcResFrame.getRes() instanceof HCIServiceResult_GenericTripSearch) {
                    HCIServiceResult_GenericTripSearch tripSearch = (HCIServiceResult_GenericTripSearch) svcResFrame.getRes();

                    HCISOTContext sotContext = tripSearch.getSotCtxt();
                    if (sotContext != null) {
                        // The calculation date and time of the search context become period; with
                        // several frames the last one that has a context wins.
                        period = TalnolorDateTime.fromDateTimeInt(HciMessageConverter.parseDate(sotContext.getCalcDate()).getDaysSince1980(), HciMessageConverter.parseTime(sotContext.getCalcTime()));
                    }

                    addConnectionGroups(tripSearch);

                    if (!more) {
                        tripSearches.add(tripSearch);
                    }

                    for (int i = 0; i < tripSearch.getOutConL().size(); ++i) {
                        TalnolorConnection connection = new TalnolorConnection(tripSearch, i);
                        // Skips connections whose checksum is already in target, so overlapping
                        // pages don't duplicate: if a later page repeats the last two known
                        // connections, only its new ones are added.
                        if (ConnectionChecksums.indexOfConnection(target, connection) == -1) {
                            target.add(connection);
                        }
                    }

                    HCICommon common = tripSearch.getCommon();
                    // Global messages of both the outward and the return direction go into the
                    // shared messages list.
                    HciMessageConverter.addMessages(messages, tripSearch.getOutGlobMsgL(), common, true, null);
                    HciMessageConverter.addMessages(messages, tripSearch.getRetGlobMsgL(), common, true, null);

                    exists = true;
                } else if (svcResFrame.getRes() instanceof HCIServiceResult_Reconstruction) {
                    // Reconstructed results report neither earlier nor later connections.
                    reconstructed = true;
                    HCIServiceResult_Reconstruction conRes = (HCIServiceResult_Reconstruction) svcResFrame.getRes();

                    HCISOTContext sotContext = conRes.getSotCtxt();
                    if (sotContext != null) {
                        period = TalnolorDateTime.fromDateTimeInt(HciMessageConverter.parseDate(sotContext.getCalcDate()).getDaysSince1980(), HciMessageConverter.parseTime(sotContext.getCalcTime()));
                    }

                    TalnolorConnection connection = new TalnolorConnection(conRes);
                    // Added without the checksum check used for trip searches.
                    target.add(connection);

                    exists = true;
                }
            }
        }

        // Every non-null parse resets the sort mode to TIME, even one that found no matching
        // frame.
        setSortMode(TalnolorDataTypes.ConnectionSortMode.TIME);
        return exists;
    }

    /**
     * Builds a ConnectionScoreSet for each index of the outward group list and merges it into an
     * existing group of the same name, which keeps groups unique by name.
     */
    private void addConnectionGroups(HCIServiceResult_GenericTripSearch res) {
        if (res.getOutConGrpL() == null) {
            return;
        }
        List<HCIConnectionScoreGroup> outConGrpL = res.getOutConGrpL();
        for (int j = 0; j < outConGrpL.size(); j++) {
            ConnectionScoreSet group = new ConnectionScoreSet(res, j);
            ConnectionScoreSet oldGroup = findGroup(group.getName());
            if (oldGroup == null) {
                groups.add(group);
            } else {
                oldGroup.merge(group);
            }
        }
    }

    /**
     * Linear search by name; returns null when no group has that name.
     */
    private ConnectionScoreSet findGroup(String name) {
        for (ConnectionScoreSet set : groups) {
            if (set.getName().equals(name)) {
                return set;
            }
        }
        return null;
    }

    /**
     * atEnd=true appends a later page and false prepends an earlier one. Only the first trip search
     * frame's result is stored. Nothing is stored when parsing found nothing.
     */
    public void addResult(HCIResult result, boolean atEnd) {
        // With more=true parseResult records no trip search itself; the code below stores just one
        // for this page.
        if (!parseResult(result, true, connections)) {
            return;
        }

        HCIServiceResult_GenericTripSearch tripSearch = null;
        for (HCIServiceResultFrame svcResFrame : result.getSvcResL()) {
            if (svcResFrame.getRes() instanceof HCIServiceResult_GenericTripSearch) {
                tripSearch = (HCIServiceResult_GenericTripSearch) svcResFrame.getRes();
                break;
            }
        }
        if (tripSearch == null) {
            return;
        }

        if (atEnd) {
            // Stores the first frame that holds a trip search.
            tripSearches.add(tripSearch);
        } else {
            // Prepending keeps index 0 as the earliest page, which getScrollContext(false) reads.
            tripSearches.add(0, tripSearch);
        }
    }

    /**
     * Parses into a throwaway list and keeps only its first connection as earlierConnection. The
     * response still updates error, period, groups and messages, but not connections or
     * tripSearches.
     */
    public void setFirstResult(HCIResult result) {
        List<Connection2> tempConns = new ArrayList<>(1);
        if (parseResult(result, true, tempConns) && tempConns.size() > 0) {
            this.earlierConnection = tempConns.get(0);
        }
    }

    /**
     * Works like setFirstResult, but sets laterConnection.
     */
    public void setLastResult(HCIResult result) {
        List<Connection2> tempConns = new ArrayList<>(1);
        if (parseResult(result, true, tempConns) && tempConns.size() > 0) {
            this.laterConnection = tempConns.get(0);
        }
    }

    @Override
    public boolean hasEarlier() {
        String outCtxScr = getScrollContext(false);
        return outCtxScr != null && !reconstructed;
    }

    @Override
    public boolean hasLater() {
        String outCtxScr = getScrollContext(true);
        return outCtxScr != null && !reconstructed;
    }

    /**
     * Forward reads the later-scroll context of the last stored trip search, backward the
     * earlier-scroll context of the first. With pages [A, B, C], forward returns C's F context and
     * backward A's B context; it is null when nothing is stored.
     */
    public String getScrollContext(boolean forward) {
        if (tripSearches.size() == 0) {
            return null;
        }

        if (forward) {
            return tripSearches.get(tripSearches.size() - 1).getOutCtxScrF();
        } else {
            return tripSearches.get(0).getOutCtxScrB();
        }
    }

    @Override
    public RequestErrorInfo getRequestParams() {
        // Combines the first response with the error of the last parsed frame.
        return HciMessageConverter.convertResult(result, error);
    }

    @Override
    public SotInfo getSotInfo() {
        // Only the first frame of the first response is read; when it is not a search on trip, the
        // common part and context passed on are both null.
        HCIServiceResult res = result.getSvcResL().get(0).getRes();
        HCICommon common = null;
        HCISOTContext sotCtxt = null;
        if (res instanceof HCIServiceResult_SearchOnTrip) {
            HCIServiceResult_SearchOnTrip resOnTrip = (HCIServiceResult_SearchOnTrip) res;
            common = resOnTrip.getCommon();
            sotCtxt = resOnTrip.getSotCtxt();
        }
        return HciMessageConverter.convertSotContext(common, sotCtxt);
    }

    @Override
    public boolean containsConnection(@NonNull Connection2 checkConnection) {
        // When the base list holds the connection, every group receives it through
        // updateConnection.
        boolean contains = super.containsConnection(checkConnection);
        if (contains) {
            for (ConnectionScoreSet group : groups) {
                group.updateConnection(checkConnection);
            }
        }
        return contains;
    }

    @Override
    public List<? extends JourneyCollection> getSections() {
        // Returns the live connection list, not a copy.
        return this.connections;
    }

    @Override
    public Iterable<ConnectionGroup2> getGroups() {
        // Builds a new list on each call, so callers can't change groups through it.
        return groups != null ? new ArrayList<ConnectionGroup2>(groups) : Collections.<ConnectionGroup2>emptyList();
    }
}
