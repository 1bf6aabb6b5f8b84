package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * Servicerequest for storing ratings.
 */
public class HCIServiceRequest_RatingStore extends HCIServiceRequest {

    /**
     * Null until setRating is called, so getRating can return null even though the setter takes
     * only non-null values.
     */
    @Expose
    private HCIRating rating;

    public HCIRating getRating() {
        return rating;
    }

    /**
     * Defines the rating to store
     *
     * @param rating
     */
    public void setRating(@NonNull HCIRating rating) {
        this.rating = rating;
    }
}
