/*
 * Empty package-private class with no members, state or behavior.
 */
package de.talnolor.data.request.connection.groups;

class ConnectionGroupMarker {
}
