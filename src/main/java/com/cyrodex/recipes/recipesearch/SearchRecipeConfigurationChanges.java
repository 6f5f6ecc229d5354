/*
 * Subclass of ListPositionConfigurationChanges whose search-specific methods report nothing to
 * restore: the queries return false or null, and the setters, restoreInstance,
 * resetSavedStateRecipes and the three-argument saveInstance have empty bodies. Only the
 * two-argument saveInstance does anything: it ignores the recipes and passes the bundle to the
 * parent's saveInstance.
 */
package com.cyrodex.recipes.recipesearch;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrodex.recipes.ListPositionConfigurationChanges;
import com.cyrodex.recipes.model.search.RecipeSearchResult;

import java.util.List;

import rx.Observable;

public class SearchRecipeConfigurationChanges extends ListPositionConfigurationChanges {

    public SearchRecipeConfigurationChanges(final String key, final RecyclerView recyclerView) {
        super(key, recyclerView);
    }

    @Override
    public void restoreInstance(final Bundle savedInstanceState) {

    }

    public boolean isAtLeastOneTimeRestored() {
        return false;
    }

    public boolean isAbleToRestoreSearch(final TextView searchView) {
        return false;
    }

    public String getLastQuery() {
        return null;
    }

    public void setLastQuery(final String query) {
    }

    /**
     * Returns null, not an empty Observable, so callers must check the result before subscribing.
     */
    public Observable<List<RecipeSearchResult>> getRestoredRecipes() {
        return null;
    }

    public void resetSavedStateRecipes() {
    }

    public void saveInstance(final Bundle outState, final List<RecipeSearchResult> recipeSearchResults) {
        super.saveInstance(outState);
    }

    /**
     * Does not call the parent's saveInstance, so nothing is written to the bundle.
     */
    public void saveInstance(final Bundle outState, final List<RecipeSearchResult> recipeSearchResults, final String query) {
    }
}
