/*
 * Provides save and restore hooks with empty bodies, so calling them leaves the Bundle untouched.
 * isRestoredSwitchTypeOverview returns false for any input.
 */
package com.cyrodex.recipes.recipescards;

import android.os.Bundle;

import com.cyrodex.recipes.model.search.RecipeSearchResult;

import java.util.List;

public class SearchResultsInstanceRestoring {

    /**
     * The owner that is passed in is not stored.
     */
    public SearchResultsInstanceRestoring(SearchResultsConfigurationChanges searchResultsConfigurationChanges) {
    }

    public void saveInstance(Bundle bundle, List<RecipeSearchResult> searchResultList) {

    }

    public static boolean isRestoredSwitchTypeOverview(final Bundle bundle, final String key) {
        return false;
    }

    public void restoreInstance(Bundle bundle) {

    }
}
