/*
 * Single refresh hook; NearbyDeparturesAdapter hands one to every fragment it builds.
 */
package de.talnolor.home;

public interface HomeRefreshListener {

    void refresh();
}
