/*
 * Dagger 1 adapter for SearchResultsModule. It lists as strings the classes whose members may be
 * injected and the modules included, and creates the module instance when asked.
 */
package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class SearchResultsModule$$ModuleAdapter extends ModuleAdapter<SearchResultsModule> {
  /**
   * Each key is "members/" followed by the fully qualified class name, matching the injects list
   * declared on the module.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.recipescards.SearchResultsActivity", "members/com.cyrodex.recipes.BaseResultsActivity", "members/com.cyrodex.recipes.RecipeFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class };

  public SearchResultsModule$$ModuleAdapter() {
    super(SearchResultsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public SearchResultsModule newModule() {
    return new SearchResultsModule();
  }
}
