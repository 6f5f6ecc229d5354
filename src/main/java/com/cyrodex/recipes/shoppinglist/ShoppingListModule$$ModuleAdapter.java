/*
 * Describes ShoppingListModule to Dagger at runtime, matching its annotation. It injects members
 * of ShoppingListActivity and includes DataModule and DrCyrodexAppModule. It declares no static
 * injections and is marked complete, non-overriding and not a library. newModule supplies a fresh
 * module instance.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class ShoppingListModule$$ModuleAdapter extends ModuleAdapter<ShoppingListModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.shoppinglist.ShoppingListActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
     DataModule.class, DrCyrodexAppModule.class,
  };

  public ShoppingListModule$$ModuleAdapter() {
    super(ShoppingListModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }

  @Override public ShoppingListModule newModule() {
    return new ShoppingListModule();
  }
}
