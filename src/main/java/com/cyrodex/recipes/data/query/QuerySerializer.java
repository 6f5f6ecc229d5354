/*
 * Turns a Query into a search-query JSON object by checking its fields in a fixed order and
 * writing only the first one that is set. Keyword, occasion and has_video each become a single
 * clause. A Spinner becomes a filtered bool query whose must list joins category, keywords and an
 * optional preparation-time range. SearchQueryBuilder registers it with Gson, so the builder's
 * query field is written this way.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class QuerySerializer implements JsonSerializer<Query> {

    @Override
    public JsonElement serialize(Query src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jobject = new JsonObject();

        // The order of precedence is keyword, occasion, has_video, spinner; if none is set, the
        // result is an empty object {}.
        if (src.keyword != null) {
            JsonObject grandchild = new JsonObject();
            grandchild.addProperty("query", src.keyword);
            jobject.add("query_string", grandchild);
        } else if (src.occasion != null) {
            JsonObject child = new JsonObject();
            child.addProperty("occasion", src.occasion);
            jobject.add("term", child);
        } else if (src.has_video != null) {
            JsonObject child = new JsonObject();
            child.addProperty("has_video", src.has_video);
            jobject.add("term", child);
        } else if (src.spinner != null) {

            JsonArray mustValues = new JsonArray();

            JsonObject childCategory = new JsonObject();
            JsonObject childCategoryLabel = new JsonObject();
            childCategory.addProperty("category", src.spinner.category);
            childCategoryLabel.add("term", childCategory);

            mustValues.add(childCategoryLabel);

            JsonObject childKeyword = new JsonObject();
            JsonObject childKeywordLabel = new JsonObject();
            childKeyword.addProperty("keywords", src.spinner.keywords);
            childKeywordLabel.add("term", childKeyword);
            mustValues.add(childKeywordLabel);

            JsonObject childRangeLabel = new JsonObject();
            JsonObject childRange = new JsonObject();

            // preparation_time must not be null, since equals is called on it; "all" leaves out
            // the range clause, so only category and keywords must match.
            if (!src.spinner.preparation_time.equals("all")) {

                JsonObject childPrepTimeValue = new JsonObject();

                // "80" means over 60 and gives {"gt":"60"}; any other value is an upper bound, so
                // "30" gives {"lte":"30"}, written as a string.
                if (src.spinner.preparation_time.equals("80")) {
                    childPrepTimeValue.addProperty("gt", "60");
                } else {
                    childPrepTimeValue.addProperty("lte", src.spinner.preparation_time);
                }

                JsonObject childPrepTime = new JsonObject();
                childPrepTime.add("preparation_time", childPrepTimeValue);
                childRange.add("range", childPrepTime);

                mustValues.add(childRange);
            }

            JsonObject childMust = new JsonObject();
            childMust.add("must", mustValues);

            JsonObject childBool = new JsonObject();
            childBool.add("bool", childMust);

            JsonObject childFilter = new JsonObject();
            childFilter.add("filter", childBool);

            jobject.add("filtered", childFilter);

        }

        return jobject;
    }
}
