package de.talnolor.data.impl;

import de.talnolor.data.SotInfo;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Where a traveller stands on a search on the trip (SOT): the mode, the name of the train and the
 * names of the stops involved. Each name may be null when the mode does not use it.
 */
public class SotContextData implements SotInfo {
    private final TalnolorDataTypes.SotMode mode;
    private final String trainName;
    private final String previousLocation;
    private final String currentLocation;
    private final String nextLocation;
    private final String changeLocation;

    /**
     * @param mode             where the traveller stands
     * @param trainName        the train the traveller is in or continues with
     * @param previousLocation the stop passed last (in the train)
     * @param currentLocation  the stop the traveller is at
     * @param nextLocation     the next stop of the train the traveller is in
     * @param changeLocation   the stop of the next change
     */
    public SotContextData(TalnolorDataTypes.SotMode mode, String trainName, String previousLocation,
                          String currentLocation, String nextLocation, String changeLocation) {
        this.mode = mode;
        this.trainName = trainName;
        this.previousLocation = previousLocation;
        this.currentLocation = currentLocation;
        this.nextLocation = nextLocation;
        this.changeLocation = changeLocation;
    }

    @Override
    public TalnolorDataTypes.SotMode getSotMode() {
        return mode;
    }

    @Override
    public String getSotText() {
        return trainName;
    }

    @Override
    public String getSotWarning() {
        return previousLocation;
    }

    @Override
    public String getSotLink() {
        return currentLocation;
    }

    @Override
    public String getSotLabel() {
        return nextLocation;
    }

    @Override
    public String getSotNote() {
        return changeLocation;
    }
}
