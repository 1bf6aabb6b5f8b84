/*
 * Keeps a replaceable Connection2 alongside a long timestamp that is fixed at construction.
 */
package de.talnolor.data;

/**
 * A connection together with a timestamp.
 */
public class ConnectionRecord {

    private Connection2 connection;
    /**
     * final: setConnection can swap the connection, but the timestamp set here stays.
     */
    private final long timestamp;

    /**
     * The keyword argument is stored as the connection.
     */
    public ConnectionRecord(Connection2 keyword, long timestamp) {
        this.connection = keyword;
        this.timestamp = timestamp;
    }

    public Connection2 getConnection() {
        return connection;
    }

    public void setConnection(Connection2 connection) {
        this.connection = connection;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
