package de.talnolor.hci.request;

import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.hci.converter.JourneyMatchParser;
import de.talnolor.hci.model.HCIRequest;

/**
 * Builds the train search requests (journey match by name or reference, journeys near a place)
 * and hands out the parser that turns their results into journeys.
 */
public interface TrainSearchRequestBuilder {

    /**
     * Journey match for the train name of the query, at the query's date and time.
     */
    HCIRequest buildTrainSearchRequest(TrainSearchQuery query);

    /**
     * Journey match for the journey id the query refers to.
     */
    HCIRequest buildReferenceRequest(TrainSearchQuery query);

    /**
     * Journey match built from the query alone, without a reference.
     */
    HCIRequest buildQueryRequest(TrainSearchQuery query);

    /**
     * Journeys inside the bounding box of the query.
     */
    HCIRequest createNearbyRequest(TrainSearchQuery query);

    /**
     * Journeys around the start location of the query.
     */
    HCIRequest createNearbyStartRequest(TrainSearchQuery query);

    JourneyMatchParser getResultParser();
}
