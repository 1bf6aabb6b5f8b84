package de.talnolor.data;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.net.AsyncTaskFactory;

import java.util.List;

/**
 * One connection of a {@link ConnectionSet}.
 */
public interface Connection extends LocationInfo {

    List<String> getNames();

    /**
     * Loads the whole data of this connection.
     *
     * @param loader    Loader.
     * @param onChange  Action on change.
     */
    void load2(AsyncTaskFactory loader, ChangeCallback onChange);

    /**
     * This connection is completely queried.
     *
     * @return true if connection is completely loaded and not partial.
     */
    boolean isComplete();

    /**
     * @return detailed description of the connection.
     */
    String getName3();

    /**
     * @return the state of the connection (partial canceled, canceled , undefined, for example)
     */
    TalnolorDataTypes.ProblemState getProblemState();

    /**
     * @return standard name of the start.
     */
    String getStartName();

    /**
     * @return the standard name of the end of the connection.
     */
    String getEndName();

    /**
     * @return All trains used for this connection.
     */
    ConnectionGroup getGroup();

    /**
     * @return the description about the next leg including train name.
     */
    Product getProduct();

    /**
     * @return whether the details of this connection can be loaded.
     */
    boolean hasDetails();

    /**
     * @return whether an delay exists for this connection.
     */
    boolean hasRealtime();

    /**
     * @return the journey this connection runs on, with all its stops.
     */
    Journey2 getJourney();
}
