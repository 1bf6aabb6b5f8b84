/*
 * Request holding one HCIFeedback object. feedback is null until setFeedback runs, since @NonNull
 * there is only a lint hint.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_FeedbackStore extends HCIServiceRequest {

    @Expose
    private HCIFeedback feedback;


    public HCIFeedback getFeedback() {
        return this.feedback;
    }

    public void setFeedback(@NonNull HCIFeedback feedback) {
        this.feedback = feedback;
    }

}
