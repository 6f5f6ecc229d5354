/*
 * Dagger adapter for RecipeDetailsModule. RecipeDetailsActivity is the only members-injection key
 * and there are no static injections. DataModule, DrCyrodexAppModule and EggTimerModule are
 * included, and newModule creates the module instance.
 */
package com.cyrodex.recipes.recipedetails;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.timer.EggTimerModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link RecipeDetailsModule}.
 */
public final class RecipeDetailsModule$$ModuleAdapter extends ModuleAdapter<RecipeDetailsModule> {

  private static final java.lang.String[] INJECTS = {
       "members/com.cyrodex.recipes.recipedetails.RecipeDetailsActivity", 
  };

  private static final java.lang.Class<?>[] STATIC_INJECTIONS = {
  };

  private static final java.lang.Class<?>[] INCLUDES = {
       DataModule.class, DrCyrodexAppModule.class, EggTimerModule.class, 
  };

  public RecipeDetailsModule$$ModuleAdapter() {
    // complete is true, so each dependency of RecipeDetailsActivity must resolve from this module
    // or its three includes.
    super(RecipeDetailsModule.class, INJECTS, STATIC_INJECTIONS, 
        false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public RecipeDetailsModule newModule() {
    return new RecipeDetailsModule();
  }
}
