package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrRSS {
	
	/**
     * RSS address for prognosed delays
     * 
     */
    @Expose
    private String rssAddress;

    /**
     * RSS address for prognosed delays
     * 
     */
    public String getRssAddress() {
        return rssAddress;
    }

    /**
     * RSS address for prognosed delays
     * 
     */
    public void setRssAddress(@NonNull String rssAddress) {
        this.rssAddress = rssAddress;
    }
}
