package de.talnolor.maps.target;

/**
 * Base class of the targets for the map. Should be extended by specific target types.
 */
public abstract class MapTarget
{

}
