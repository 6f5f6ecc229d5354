/*
 * Dagger module for the shopping list screen; it provides nothing itself and relies on its two
 * included modules.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        injects = {ShoppingListActivity.class},
        includes = {DataModule.class, DrCyrodexAppModule.class}
)
public class ShoppingListModule {

}
