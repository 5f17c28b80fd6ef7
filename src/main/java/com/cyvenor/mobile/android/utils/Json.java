package com.cyvenor.mobile.android.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCIRelatedContentType;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIEvent;
import com.cyvenor.mobile.android.api.model.RCIExperienceContent;
import com.cyvenor.mobile.android.api.model.RCIRegionContent;
import com.cyvenor.mobile.android.api.model.RCIRelatedGenericContent;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Helper class for using the Gson library for JSON parsing.
 */
public final class Json {

    /**
     * One shared Gson instance, with date format "yyyy-MM-dd HH:mm:ss" and the custom adapters
     * below. A built Gson can be used from several threads.
     */
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(RCIContentType.class, new EnumTypeAdapter<RCIContentType>())
            .registerTypeAdapter(RCIRelatedContentType.class, new EnumTypeAdapter<RCIRelatedContentType>())
            .registerTypeAdapter(RCISourceContentType.class, new EnumTypeAdapter<RCISourceContentType>())
            .registerTypeAdapter(RCIRelatedGenericContent.class, new GenericContentTypeAdapter())
            .registerTypeAdapter(RCIRegionContent.class, new GenericRegionContentTypeAdapter())
            .registerTypeAdapter(RCIExperienceContent.class, new GenericExperienceContentTypeAdapter())
            .registerTypeAdapter(RCIAssetType.class, new GenericSYVAlbumAssetTypeAdapter())
            .registerTypeAdapter(RCIAssetSource.class, new GenericSYVAlbumAssetSourceTypeAdapter())
            .create();

    private Json() {
    }

    /**
     * Helper method for serializing arbitrary objects into JSON string format.
     *
     * @param o the object to serialize.
     * @return a JSON string representation of the object.
     */
    public static String toString(Object o) {
        return GSON.toJson(o);
    }

    /**
     * Helper method for serializing arbitrary objects into a JSON tree.
     *
     * @param o the object to serialize.
     * @return a {@code JsonObject} representation of the object.
     */
    public static JsonObject toJson(Object o) {
        // Throws ClassCastException when o serializes to something other than an object, such as a
        // list or a primitive.
        return (JsonObject) GSON.toJsonTree(o);
    }

    /**
     * Helper method for deserializing an arbitrary JSON to a provided POJO type.
     *
     * @param element a JSON element to parse
     * @param clazz   the POJO to deserialize to
     * @param <T>     the type
     * @return the POJO generated from the JSON
     */
    public static <T> T fromJson(final JsonElement element, final Class<T> clazz) {
        return GSON.fromJson(element, clazz);
    }

    /**
     * Helper method for deserializing an arbitrary JSON string to a provided POJO type.
     *
     * @param json  a JSON string to parse
     * @param clazz the POJO to deserialize to
     * @param <T>   the type
     * @return the POJO generated from the JSON
     */
    public static <T> T fromJson(final String json, final Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic types, where a Class would lose the type arguments.
     */
    public static Object fromJson(JsonElement jsonElement, Type type) {
        return GSON.fromJson(jsonElement, type);
    }

    /**
     * Parse a JSON string into a {@code JsonObject} to be further processed.
     *
     * @param json the JSON to parse
     * @return the object
     */
    public static JsonObject parseObject(String json) {
        // Throws if the top level of the JSON is not an object.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * Follows a dot-separated path, e.g. "a.b" returns object.a.b. An empty or null name returns
     * object itself. A missing final node gives null, and a missing middle node throws.
     */
    public static JsonElement getNestedElement(String name, JsonObject object) {
        JsonElement current = object;
        if (!TextUtils.isEmpty(name)) {
            String[] nodes = name.split("\\.");
            for (String node : nodes) {
                current = current.getAsJsonObject().get(node);
            }
        }
        return current;
    }

    /**
     * Enums travel as lower-case names: "abc" reads as ABC, and ABC is written as "abc", whatever
     * the device's locale. An unknown name throws IllegalArgumentException from Enum.valueOf.
     */
    private static class EnumTypeAdapter<T extends Enum<T>>
            implements JsonDeserializer<T>, JsonSerializer<T> {
        @SuppressWarnings("unchecked")
        @Override
        public T deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            String value = json.getAsString();
            // The cast holds because Gson passes the registered enum class as the type.
            return Enum.valueOf((Class<T>) type, value.toUpperCase(Locale.US));
        }

        @Override
        public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.name().toLowerCase(Locale.US));
        }
    }

    /**
     * Picks the concrete class from the "type" field through getModelType. Writing also goes
     * through the concrete type, so its own fields are included.
     */
    private static class GenericContentTypeAdapter
            implements JsonDeserializer<RCIRelatedGenericContent>, JsonSerializer<RCIRelatedGenericContent> {
        @Override
        public RCIRelatedGenericContent deserialize(JsonElement json, Type type,
                                                    JsonDeserializationContext context) throws JsonParseException {
            RCIRelatedContentType contentType = RCIRelatedContentType
                    .valueOf(json.getAsJsonObject().get("type").getAsString().toUpperCase(Locale.US));
            // Uses the concrete model type so that Gson does not call this adapter again. That
            // only holds while getModelType never returns RCIRelatedGenericContent itself.
            return context.deserialize(json, contentType.getModelType());
        }

        @Override
        public JsonElement serialize(RCIRelatedGenericContent src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getType().getModelType());
        }
    }

    /**
     * Objects that have a "source" field are read as RCIAttraction, and all others as RCIEvent.
     * Writing uses Gson's default.
     */
    private static class GenericRegionContentTypeAdapter
            implements JsonDeserializer<RCIRegionContent> {
        @Override
        public RCIRegionContent deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            RCIRegionContent content;
            if (json.getAsJsonObject().has("source")) {
                content = context.deserialize(json, RCIAttraction.class);
            } else {
                content = context.deserialize(json, RCIEvent.class);
            }
            return content;
        }
    }

    /**
     * Read-only adapter that chooses the concrete class from the "type" field through
     * getModelType.
     */
    private static class GenericExperienceContentTypeAdapter
            implements JsonDeserializer<RCIExperienceContent> {
        @Override
        public RCIExperienceContent deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            RCIContentType contentType = RCIContentType
                    .valueOf(json.getAsJsonObject().get("type").getAsString().toUpperCase(Locale.US));
            return context.deserialize(json, contentType.getModelType());
        }
    }

    /**
     * fromString and getValue must stay inverses, or values will not round-trip.
     */
    private static class GenericSYVAlbumAssetTypeAdapter
            implements JsonDeserializer<RCIAssetType>, JsonSerializer<RCIAssetType> {

        @Override
        public RCIAssetType deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return RCIAssetType.fromString(json.getAsString());
        }

        @Override
        public JsonElement serialize(RCIAssetType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * As with asset types, fromString and getValue must map back to the same constant.
     */
    private static class GenericSYVAlbumAssetSourceTypeAdapter
            implements JsonDeserializer<RCIAssetSource>, JsonSerializer<RCIAssetSource> {
        @Override
        public RCIAssetSource deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return RCIAssetSource.fromString(json.getAsString());
        }

        @Override
        public JsonElement serialize(RCIAssetSource src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }
}
