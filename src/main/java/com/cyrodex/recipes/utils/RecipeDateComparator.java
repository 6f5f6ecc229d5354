package com.cyrodex.recipes.utils;

import com.cyrodex.recipes.model.search.RecipeSearchResult;

import java.util.Comparator;

/**
 * Orders search results newest first by their ISO publication_date; results without a date go last.
 */
public class RecipeDateComparator implements Comparator<RecipeSearchResult> {

    @Override
    public int compare(RecipeSearchResult first, RecipeSearchResult second) {
        String firstDate = first.get_source() == null ? null : first.get_source().getPublication_date();
        String secondDate = second.get_source() == null ? null : second.get_source().getPublication_date();
        if (firstDate == null || secondDate == null) {
            return firstDate == null ? (secondDate == null ? 0 : 1) : -1;
        }
        return secondDate.compareTo(firstDate);
    }
}
