/*
 * Pairs a raw HCI result with its station board request by wrapping both in a StationBoardResult,
 * returned as a ConnectionList.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.hci.StationBoardResult;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.hci.model.HCIResult;

public class ResultFactory {

    public ConnectionList createResult(HCIResult hciResult, StationBoardRequest req) {
        return new StationBoardResult(req, hciResult);
    }

}
