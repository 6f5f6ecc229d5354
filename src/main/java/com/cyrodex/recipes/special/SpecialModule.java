package com.cyrodex.recipes.special;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * SpecialActivity is the only injection target, with bindings from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = SpecialActivity.class
)
public class SpecialModule {
}
