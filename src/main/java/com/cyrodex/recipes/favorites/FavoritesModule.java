package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Dagger module for the favorites activity, which pulls in the data and app bindings.
 */
@Module(
        injects = {FavoritesActivity.class},
        includes = {DataModule.class, DrCyrodexAppModule.class}
)
public class FavoritesModule {

}
