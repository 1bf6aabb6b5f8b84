package de.talnolor.data.binary;

/**
 * Where a binary (offline or pushed) connection data set comes from: the version of the data,
 * the index of its link and the name of its source. The route loader sends these with a request
 * for the route of a connection out of this data.
 */
public interface DataSource {

    /** The version of the data set; "---" if the data does not state one. */
    String getVersionString();

    /** The sequence number of the link the data was loaded from. */
    int getLinkIndex();

    /** The name that identifies the source of the data. */
    String getSourceName();
}
