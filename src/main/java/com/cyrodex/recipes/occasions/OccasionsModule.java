/*
 * Dagger module that allows OccasionsActivity to be injected using bindings from DataModule and
 * DrCyrodexAppModule; it provides nothing itself.
 */
package com.cyrodex.recipes.occasions;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        injects = OccasionsActivity.class,
        includes = {DataModule.class, DrCyrodexAppModule.class}
)
public class OccasionsModule {
}
