/*
 * Builds a BoundingBox from JSON. An object whose only member is "id" is a reference: it is looked
 * up in the map given to the constructor, and an unknown id gives null. Any other object is parsed
 * by a private plain Gson, so nested content does not come back through this deserializer.
 * deserialize only forwards to deserializeBox.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.maps.pojo.BoundingBox;

import java.lang.reflect.Type;
import java.util.Map;

public class BoundingBoxDeserializer implements JsonDeserializer
{

	private Gson gson;
	private Map<String, BoundingBox> boundingBoxes;

	public BoundingBoxDeserializer(Map<String, BoundingBox> boundingBoxes)
	{
		this.boundingBoxes = boundingBoxes;
		gson = new Gson();
	}

	public BoundingBox deserializeBox(JsonElement jsonElement, Type type, JsonDeserializationContext jDC)
	{
		BoundingBox box;

		if (jsonElement == null || jsonElement.getAsJsonObject() == null)
		{
			return null;
		}

		JsonObject obj = jsonElement.getAsJsonObject();

		// check for id reference
		if (obj.entrySet().size() == 1 && obj.has("id"))
		{
			String layerId = obj.get("id").getAsString();
			// An id that is not in the map returns null rather than failing.
			box = boundingBoxes.get(layerId);
		}
		else
		{
			box = gson.fromJson(jsonElement, BoundingBox.class);
		}

		return box;
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return deserializeBox(jsonElement, type, jsonDeserializationContext);
	}
}
