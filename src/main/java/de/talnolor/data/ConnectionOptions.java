/*
 * Declares the options of a connection search. These cover start, end and via stops, departure and
 * arrival time windows, change and duration limits, product and ticket filters, and client,
 * session and locale details. Values are written through setters and read through getters. The
 * attached Connection2 and ConnectionRequest can also be set and read.
 */
package de.talnolor.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import de.talnolor.data.request.connection.ConnectionRequest;

public interface ConnectionOptions {
    boolean isSearchBackward();

    boolean isSearchForward();

    Connection getProductFilter();

    String getSearchProfile();

    Location2 getFromStop();

    Location2 getToStop();

    TalnolorDateTime getViaStop();

    int getMaxChanges();

    String getTimeFilter();

    int getMinChangeMinutes();

    boolean isBikeAllowed();

    List<String> getProductIds();

    TalnolorDateTime withDeparture(TalnolorDateTime latest);

    String getRequestId();

    /**
     * Needs an Android Context, so it can only be called where one is available.
     */
    String formatDuration(Context ctx, int durationMinutes);

    void setMaxChanges(int changes);

    void setSection(Connection section);

    void setTimeWindow(TalnolorDateTime earliest, int count, int span);

    /**
     * Accepts null, as does setRequestOptions; getConnection and getRequestOptions carry no
     * nullness annotation.
     */
    void setConnection(@Nullable Connection2 connection);

    void setRequestOptions(@Nullable ConnectionRequest requestOptions);

    void setFilterName(String value);

    void setProductIds(List<String> productIds);

    void setBikeAllowed(boolean isBikeRequested);

    /**
     * Product flags come as a plain boolean array, read back by getProductFlags. They are kept
     * apart from the string ids that setProductIds takes.
     */
    void setProductFlags(boolean[] productFlags);

    Connection2 getConnection();

    void setLanguage(String value);

    void setArrival(TalnolorDateTime arrival);

    void setArrivalWindow(TalnolorDateTime latest, int count, int span);

    void setWalkAllowed(boolean allowed);

    void setDelayMinutes(int delayMinutes);

    @Nullable
    String getCategory();

    void setCategory(String value);

    TalnolorDateTime getTimeAt(int sectionIndex);

    boolean[] getProductFlags();

    boolean hasFilter(String filter);

    void setTransfersOnly(boolean transfersOnly);

    boolean isFlagSet(int flag);

    void setUserAgent(@NonNull String value);

    TalnolorDateTime getDeparture();

    void setRealtimeMode(String realtimeMode);

    /**
     * Returns int codes, while setTicketType takes a single String.
     */
    int[] getTicketTypes();

    void setTicketType(String ticketType);

    boolean isExpanded();

    int getMaxResults();

    int getDelayMinutes();

    TalnolorDateTime getLatest();

    TalnolorDateTime getEarliest();

    boolean isComplete();

    String getSessionId();

    ConnectionRequest getRequestOptions();

    String getLocale();

    String getClientVersion();

    String getClientId();

    int getMaxDuration();

    TalnolorDateTime getArrivalTime();

    TalnolorDateTime getDepartureTime();

    int getTransferTime();

    String getFilterId();

    String getFilterParam();

    String getFilterValue();
}
