package com.cyrodex.recipes.data;

import com.cyrodex.recipes.data.query.Order;
import com.cyrodex.recipes.data.query.Query;
import com.cyrodex.recipes.data.query.SearchQueryBuilder;
import com.cyrodex.recipes.data.query.Spinner;

/**
 * Builds the request bodies sent through RecipeSearchService.searchRecipesQuery.
 */
public final class RecipeSearchQueryProvider {

    /** Same sort and size as the URI searches of the results screens. */
    private static final int MAX_RESULTS = 1000;

    private RecipeSearchQueryProvider() {
    }

    public static String spinnerQuery(Spinner spinner) {
        return new SearchQueryBuilder()
                .setQuery(Query.spinnerQuery(spinner))
                .addSort("publication_date", Order.DESC)
                .setSize(MAX_RESULTS)
                .build();
    }
}
