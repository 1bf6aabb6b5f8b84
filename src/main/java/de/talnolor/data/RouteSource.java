/*
 * Declares a provider of one route's content and its name.
 */
package de.talnolor.data;

public interface RouteSource {
    ContentType getRoute();
    String getRouteName();
}
