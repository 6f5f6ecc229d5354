/*
 * Registers FavoritesModule with Dagger at runtime: what it injects, the modules it includes, and
 * its flags. Dagger calls newModule when the module is not passed in ready-made.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * Adapter for FavoritesModule. Its injects and includes must match the module annotation.
 */
public final class FavoritesModule$$ModuleAdapter extends ModuleAdapter<FavoritesModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.favorites.FavoritesActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
     DataModule.class, DrCyrodexAppModule.class,
  };

  public FavoritesModule$$ModuleAdapter() {
    // complete = true means the graph is checked for every dependency being bound. library = false
    // means bindings no injected class uses are reported.
    super(FavoritesModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }

  @Override public FavoritesModule newModule() {
    // Dagger calls this when building the graph without a ready-made FavoritesModule instance.
    return new FavoritesModule();
  }
}
