/*
 * Gives Dagger the metadata for SearchRecipeModule: the classes it may field-inject, the modules
 * it pulls in, and a factory that makes new module instances.
 */
package com.cyrodex.recipes.recipesearch;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 */
public final class SearchRecipeModule$$ModuleAdapter extends ModuleAdapter<SearchRecipeModule> {
  /**
   * The members/ prefix asks for field injection into each named class; this list must stay in
   * step with the injects list on SearchRecipeModule.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.recipesearch.SearchRecipeActivity", "members/com.cyrodex.recipes.RecipeFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class };

  public SearchRecipeModule$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter signature, the flags mark this module as not overriding other
    // bindings, complete, and not a library.
    super(SearchRecipeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SearchRecipeModule newModule() {
    return new SearchRecipeModule();
  }
}
