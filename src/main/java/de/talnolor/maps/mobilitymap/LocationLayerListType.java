/*
 * Captures the generic type ArrayList<LocationLayer> through a TypeToken subclass, so
 * LocationGroupDeserializer can request that list type from its context.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.reflect.TypeToken;
import de.talnolor.maps.pojo.LocationLayer;

import java.util.ArrayList;

class LocationLayerListType extends TypeToken<ArrayList<LocationLayer>>
{

	final LocationGroupDeserializer deserializer;

	LocationLayerListType(LocationGroupDeserializer deserializer)
	{
		super();
		this.deserializer = deserializer;
	}
}
