/*
 * Builds MapMode objects from JSON. An object with "id" as its only member is resolved from the
 * map given to the constructor, and a missing id gives null. Every other object is parsed by a
 * private plain Gson, so nested values skip this deserializer. deserialize forwards to
 * deserializeMode.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.maps.pojo.MapMode;

import java.lang.reflect.Type;
import java.util.Map;

public class MapModeDeserializer implements JsonDeserializer
{

	private Gson gson;
	private Map<String, MapMode> modes;

	public MapModeDeserializer(Map<String, MapMode> modes)
	{
		this.modes = modes;
		gson = new Gson();
	}

	public MapMode deserializeMode(JsonElement jsonElement, Type type, JsonDeserializationContext jDC)
	{
		MapMode mode;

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
				String modeId = obj.get("id").getAsString();
				// Example: {"id":"x"} returns modes.get("x"), while {"id":"x","a":1} is parsed in
				// full.
				mode = modes.get(modeId);
			}
			else
			{
				mode = gson.fromJson(jsonElement, MapMode.class);
			}
		}

		return mode;
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return deserializeMode(jsonElement, type, jsonDeserializationContext);
	}
}
