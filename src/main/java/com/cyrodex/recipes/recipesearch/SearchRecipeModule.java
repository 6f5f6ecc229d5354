/*
 * Declares an empty Dagger module that lets SearchRecipeActivity and RecipeFragment receive field
 * injection, taking every binding from DataModule and DrCyrodexAppModule.
 */
package com.cyrodex.recipes.recipesearch;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = {
                SearchRecipeActivity.class,
                RecipeFragment.class
        }
)
public class SearchRecipeModule {

}
