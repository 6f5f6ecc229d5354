/*
 * Collects a query, a sort list and a result size through chained setters and writes them as one
 * JSON string with Gson, using the custom Sort and Query serializers. Fields left null are left
 * out of the output.
 */
package com.cyrodex.recipes.data.query;

import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;

public class SearchQueryBuilder {

    Query query = null;
    List<Sort> sort = null;
    Integer size = null;

    public SearchQueryBuilder() {
    }

    public String build() {
        return new GsonBuilder()
                .registerTypeAdapter(Sort.class, new SortSerializer())
                .registerTypeAdapter(Query.class, new QuerySerializer())
                .create()
                .toJson(this);
    }

    /**
     * The list is created on first use, and sorts keep the order in which they were added.
     */
    public SearchQueryBuilder addSort(String name, Order order) {
        if (sort == null) {
            sort = new LinkedList<>();
        }
        sort.add(new Sort(name, order));
        return this;
    }

    public SearchQueryBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public SearchQueryBuilder setQuery(Query query) {
        this.query = query;
        return this;
    }
}
