/*
 * Describes NewRecipesModule to Dagger at runtime: NewRecipesActivity members can be injected,
 * DataModule and DrCyrodexAppModule are included, and newModule supplies the module instance.
 * These arrays must stay in step with the @Module annotation on NewRecipesModule.
 */
package com.cyrodex.recipes.newrecipes;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class NewRecipesModule$$ModuleAdapter extends ModuleAdapter<NewRecipesModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.newrecipes.NewRecipesActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public NewRecipesModule$$ModuleAdapter() {
    super(NewRecipesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public NewRecipesModule newModule() {
    return new NewRecipesModule();
  }
}
