package com.cyrodex.recipes.impressum;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * ImpressumActivity is the only injection target, with bindings from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = ImpressumActivity.class
)
public class ImpressumModule {
}
