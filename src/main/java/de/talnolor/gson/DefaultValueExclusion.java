/*
 * Drops from written JSON each field whose value equals its DefaultValue text. create gathers the
 * annotated JSON names over the class and its superclasses, then wraps the next adapter. Its write
 * turns the value into a tree, removes the matching primitives and writes the tree out.
 */
package de.talnolor.gson;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.SerializedName;
import de.talnolor.gson.reflect.TypeToken;
import de.talnolor.gson.stream.JsonReader;
import de.talnolor.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Leaves out of the JSON that Gson writes every field whose value is the one its
 * {@link DefaultValue} names, since the receiver takes that value for a missing field.
 * Installed by {@link GsonBuilder#excludeDefaultValues()}; reading is unchanged.
 */
final class DefaultValueExclusion implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    final Map<String, String> defaults = new LinkedHashMap<String, String>();
    // Walks from the raw type up through its superclasses, stopping at Object, or at null for
    // interfaces and primitives.
    for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
        if (defaultValue != null) {
          SerializedName serializedName = field.getAnnotation(SerializedName.class);
          // Keys by the SerializedName when present, because the tree holds JSON names rather than
          // Java field names.
          defaults.put(serializedName != null ? serializedName.value() : field.getName(), defaultValue.value());
        }
      }
    }
    // Returning null lets Gson use the next factory, so types without annotations skip the tree
    // round trip.
    if (defaults.isEmpty()) {
      return null;
    }
    // The delegate skips this factory, so writing through it does not recurse back into this
    // adapter.
    final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
    final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
    return new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) throws IOException {
        JsonElement tree = delegate.toJsonTree(value);
        if (tree.isJsonObject()) {
          JsonObject object = tree.getAsJsonObject();
          for (Map.Entry<String, String> entry : defaults.entrySet()) {
            JsonElement element = object.get(entry.getKey());
            // Compares string forms: an Integer 255 gives "255" and a Boolean false gives "false";
            // JSON null and nested objects never match.
            if (element != null && element.isJsonPrimitive() && element.getAsString().equals(entry.getValue())) {
              object.remove(entry.getKey());
            }
          }
        }
        elementAdapter.write(out, tree);
      }

      @Override
      public T read(JsonReader in) throws IOException {
        return delegate.read(in);
      }
    };
  }
}
