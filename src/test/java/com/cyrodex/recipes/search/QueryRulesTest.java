package com.cyrodex.recipes.search;

import static org.junit.Assert.assertEquals;

import com.cyrodex.recipes.RecipeHelper;

import org.junit.Test;

/**
 * The query string the results screens send for a category search without the spinner flag (exact
 * preparation time, "all" for none).
 */
public class QueryRulesTest {

    @Test
    public void categoryQueryStringEncodesTermsAndSkipsAllTimes() {
        assertEquals("category:baking%20AND%20keywords:cakes", RecipeHelper.generateQuery("baking", "cakes", "all"));
        assertEquals("category:baking%20AND%20keywords:apple+pie%20AND%20preparation_time:40",
                RecipeHelper.generateQuery("baking", "apple pie", "40"));
    }
}
