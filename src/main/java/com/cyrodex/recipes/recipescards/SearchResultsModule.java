/*
 * Dagger module with no provider methods of its own. It draws bindings from DataModule and
 * DrCyrodexAppModule, and declares the search results activity, its base activity and the recipe
 * fragment as injection targets.
 */
package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = {
                SearchResultsActivity.class,
                BaseResultsActivity.class,
                RecipeFragment.class
        }
)
public class SearchResultsModule {
}
