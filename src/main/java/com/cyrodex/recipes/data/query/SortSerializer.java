/*
 * Writes a Sort as an object keyed by its field name, so name "date" with Order.DESC becomes
 * {"date":{"order":"desc"}}.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SortSerializer implements JsonSerializer<Sort> {

    @Override
    public JsonElement serialize(Sort src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject object = new JsonObject();
        object.add(src.name, context.serialize(src.order));

        return object;
    }
}
