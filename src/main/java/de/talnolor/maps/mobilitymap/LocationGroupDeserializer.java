/*
 * Builds LocationGroup objects from JSON; an object holding only "id" stands for a group already
 * in the shared map. For such a reference, the stored group's layer list is serialized back to a
 * JSON tree with the private Gson. That tree is then passed through the caller's deserialization
 * context as ArrayList<LocationLayer>, so any layer deserializer registered there can resolve
 * layer references. Full objects are parsed directly by the private Gson.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.hci.client.CollectionSerializer;
import de.talnolor.maps.pojo.LocationGroup;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LocationGroupDeserializer implements JsonDeserializer
{

	private Gson gson;
	private Type layerListType;
	private Map<String, LocationGroup> groups;

	public LocationGroupDeserializer(Map<String, LocationGroup> groups)
	{
		// Built once, so the generic list type keeps its element type for the context call in
		// deserializeGroup.
		layerListType = new LocationLayerListType(this).getType();
		this.groups = groups;

		// This Gson handles every Collection subtype with CollectionSerializer, including the
		// layer list turned into a tree below.
		gson = new GsonBuilder()
			       .registerTypeHierarchyAdapter(Collection.class, new CollectionSerializer())
			       .create();
	}

	public LocationGroup deserializeGroup(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDC)
	{
		LocationGroup region;

		if (jsonElement == null || jsonElement.getAsJsonObject() == null)
		{
			return null;
		}
		else
		{
			JsonObject obj = jsonElement.getAsJsonObject();

			// check for id reference
			if (obj.entrySet().size() == 1 && obj.has("id"))
			{
				String regionId = obj.get("id").getAsString();
				region = groups.get(regionId);
				// actually deserialize layers first and replace if necessary
				if (region != null && region.getLocationLayer() != null && !region.getLocationLayer().isEmpty())
				{
					JsonElement layers = gson.toJsonTree(region.getLocationLayer());
					// The setter is called on the very object held in the map, not on a copy made
					// here.
					region.setLocationLayer((List) jsonDC.deserialize(layers, layerListType));
				}
			}
			else
			{
				region = gson.fromJson(jsonElement, LocationGroup.class);
			}
		}

		return region;
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return deserializeGroup(jsonElement, type, jsonDeserializationContext);
	}

}
