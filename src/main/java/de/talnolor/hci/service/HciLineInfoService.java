package de.talnolor.hci.service;

import de.talnolor.hci.converter.LineDetailsParser;
import de.talnolor.hci.model.HCIRequest;

/**
 * Builds the request for the details of one line and hands out the parser for its result.
 */
public interface HciLineInfoService {

    LineDetailsParser getParser();

    /**
     * @param lineId      id of the line
     * @param lineName    name of the line as shown to the user
     * @param getJourneys whether the journeys of the line are asked for too
     * @return the request, or null when no request can be built
     */
    HCIRequest createRequest(String lineId, String lineName, boolean getJourneys);
}
