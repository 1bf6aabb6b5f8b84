/*
 * Builds HaitiLayer objects from JSON, resolving id-only objects against the shared map given to
 * the constructor. Unlike the sibling deserializers, the map lookup happens only when the
 * requested type is exactly HaitiLayer. Every other case is parsed by a private plain Gson for the
 * requested type.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.maps.pojo.HaitiLayer;

import java.lang.reflect.Type;
import java.util.Map;

public class HaitiLayerDeserializer implements JsonDeserializer
{

	private Gson gson;
	private Map<String, HaitiLayer> haitiLayers;

	public HaitiLayerDeserializer(Map<String, HaitiLayer> haitiLayers)
	{
		this.haitiLayers = haitiLayers;
		gson = new Gson();
	}

	public HaitiLayer deserializeLayer(JsonElement jsonElement, Type type, JsonDeserializationContext jDC)
	{
		HaitiLayer layer;

		if (jsonElement == null || jsonElement.getAsJsonObject() == null)
		{
			return null;
		}

		JsonObject obj = jsonElement.getAsJsonObject();

		// check for id reference
		if (obj.entrySet().size() == 1 && obj.has("id") && type == HaitiLayer.class)
		{
			String layerId = obj.get("id").getAsString();
			layer = haitiLayers.get(layerId);
		}
		else
		{
			layer = gson.fromJson(jsonElement, type);
		}

		return layer;
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
	{
		return deserializeLayer(jsonElement, type, jsonDeserializationContext);
	}
}
