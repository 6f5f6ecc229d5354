/*
 * Builds the search body as JSON text and parses it back with Gson, so tests can compare parts of
 * the tree. The helpers fix category, subcategory, sort and size, and vary only the preparation
 * value.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home picker's search body: category and subcategory terms plus the preparation-time range. */
public class SearchQueryBuilderTest {

    private static JsonObject build(String preparation) {
        String json = new SearchQueryBuilder()
                .setQuery(Query.spinnerQuery(new Spinner("baking", "cakes", preparation)))
                .addSort("publication_date", Order.DESC)
                .setSize(1000)
                .build();
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * Walks query.filtered.filter.bool.must and returns it as compact JSON text, so one comparison
     * checks entry order and field names together. A missing level fails the test with an
     * exception.
     */
    private static String must(JsonObject body) {
        return body.getAsJsonObject("query").getAsJsonObject("filtered").getAsJsonObject("filter")
                .getAsJsonObject("bool").getAsJsonArray("must").toString();
    }

    @Test public void spinnerQueryFiltersCategoryKeywordsAndPreparationTime() {
        JsonObject body = build("40");
        assertEquals("[{\"term\":{\"category\":\"baking\"}},{\"term\":{\"keywords\":\"cakes\"}},"
                + "{\"range\":{\"preparation_time\":{\"lte\":\"40\"}}}]", must(body));
        assertEquals("[{\"publication_date\":{\"order\":\"desc\"}}]", body.get("sort").toString());
        assertEquals(1000, body.get("size").getAsInt());
    }

    /**
     * Preparation "80" becomes a range gt 60, not lte 80, and index 2 is the entry after the two
     * term filters. "all" adds no range, so must keeps only the two terms.
     */
    @Test public void eightyMeansLongerThanAnHourAndAllMeansNoRange() {
        assertEquals("{\"range\":{\"preparation_time\":{\"gt\":\"60\"}}}",
                build("80").getAsJsonObject("query").getAsJsonObject("filtered").getAsJsonObject("filter")
                        .getAsJsonObject("bool").getAsJsonArray("must").get(2).toString());
        assertFalse(must(build("all")).contains("range"));
    }
}
