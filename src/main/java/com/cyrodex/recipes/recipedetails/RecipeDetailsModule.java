/*
 * Dagger module that makes RecipeDetailsActivity injectable, drawing its bindings from DataModule,
 * DrCyrodexAppModule and EggTimerModule; it declares no providers of its own.
 */
package com.cyrodex.recipes.recipedetails;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.timer.EggTimerModule;

import dagger.Module;

@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class,
                EggTimerModule.class
        },
        injects = {
                RecipeDetailsActivity.class
        }
)
public class RecipeDetailsModule {
}
