/*
 * History entry for a station-board request that holds its own copy of the request. The key is
 * fixed at construction and joins the start location's name with the request's hashCodeFor(3).
 */
package de.talnolor.data.favorites;

import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.utils.TextUtils2;

public class RequestItem extends HistoryEntry {

    private StationBoardRequest request;
    private String key;

    public RequestItem(StationBoardRequest request) {
        this.request = new StationBoardRequest(request);

        String firstPart = request.getStartLocation().getName();
        String secondPart = String.valueOf(request.hashCodeFor(3));
        key = TextUtils2.join(new String[]{firstPart, secondPart});
    }

    public StationBoardRequest getRequest() {
        return request;
    }

    @Override
    public String getKey() {
        return key;
    }


    @Override
    String getSortKey() {
        return request.serialize();
    }
}
