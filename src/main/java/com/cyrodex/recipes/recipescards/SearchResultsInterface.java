/*
 * Callbacks that a search results controller receives: the finished results to display, and the
 * layout type that the user picked with the list or overview switch.
 */
package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.ConfigurationChangesInterface;
import com.cyrodex.recipes.SwitchListsActionBarImpl;
import com.cyrodex.recipes.model.search.RecipeSearchResult;

import java.util.List;

public interface SearchResultsInterface extends ConfigurationChangesInterface {

    void onSearchCompleted(List<RecipeSearchResult> results);

    void switchClick(SwitchListsActionBarImpl.Type type);
}
