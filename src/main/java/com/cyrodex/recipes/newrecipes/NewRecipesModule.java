package com.cyrodex.recipes.newrecipes;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Dagger module. It pulls in the data and app modules so NewRecipesActivity's base classes can have
 * their fields injected.
 */
@Module(
        includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = NewRecipesActivity.class
)
public class NewRecipesModule {

}
