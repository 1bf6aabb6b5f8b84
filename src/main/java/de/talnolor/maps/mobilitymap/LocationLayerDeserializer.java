/*
 * Builds LocationLayer objects from JSON. An object whose only member is "id" is taken as a
 * reference and looked up in the map passed to the constructor. Any other object is parsed by a
 * private plain Gson, which does not call back into this deserializer. deserialize just delegates
 * to deserializeLayer.
 */
package de.talnolor.maps.mobilitymap;

import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.maps.pojo.LocationLayer;

import java.lang.reflect.Type;
import java.util.Map;

public class LocationLayerDeserializer implements JsonDeserializer
{

	private Gson gson;
	private Map<String, LocationLayer> layers;

	public LocationLayerDeserializer(Map<String, LocationLayer> layers) {
		this.layers = layers;
		gson = new Gson();
	}

	public LocationLayer deserializeLayer(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDC) {
		LocationLayer layer;

		if (jsonElement == null || jsonElement.getAsJsonObject() == null) {
			return null;
		} else {
			JsonObject obj = jsonElement.getAsJsonObject();

			// check for id reference
			if (obj.entrySet().size() == 1 && obj.has("id")) {
				String layerId = obj.get("id").getAsString();
				// Unknown ids give null; no error is raised.
				layer = layers.get(layerId);
			} else {
				layer = gson.fromJson(jsonElement, LocationLayer.class);
			}
		}

		return layer;
	}

	@Override
	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
		return deserializeLayer(jsonElement, type, jsonDeserializationContext);
	}
}
