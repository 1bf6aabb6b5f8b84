/*
 * Turns a native station board result into at most 50 StationBoardEntry objects, built in result
 * order in the constructor. Each entry keeps a reference back to this board. Entries read the
 * request's date through it, and use isComplete to choose between arrival and departure.
 */
package de.talnolor.data.offline;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.jni.HLibStationBoardResult;

import java.util.ArrayList;

public class StationBoard implements ConnectionList {

    private ArrayList<ConnectionListEntry> entries = new ArrayList<>();
    private StationBoardRequest request;

    public StationBoard(StationBoardRequest request, HLibStationBoardResult back) {
        // The request must be set before the loop, because each entry's constructor calls
        // getRequest and isComplete on this board.
        this.request = request;
        final int MAX_ENTRIES = 50;
        // The count is capped: with 120 results only the first 50 are kept, and with 0 the board
        // is empty.
        for (int i = 0; i < MAX_ENTRIES && i < back.getCount(); i++) {
            entries.add(new StationBoardEntry(this, back, i));
        }
    }

    @Override
    public TalnolorDateTime getStartTime() {
        return null;
    }

    @Override
    public StationBoardRequest getRequest() {
        return request;
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public Journey get2(int i) {
        return null;
    }

    @Override
    public boolean isComplete() {
        // Entries read this flag to decide whether their single time is an arrival or a departure.
        return request.isChecked();
    }

    @Override
    public boolean isSearching() {
        return true;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public ConnectionListEntry getEntry(int index) {
        return entries.get(index);
    }

    @Override
    public RequestErrorInfo getRequestParams() {
        return null;
    }

}
