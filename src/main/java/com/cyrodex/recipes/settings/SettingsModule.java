package com.cyrodex.recipes.settings;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * SettingsActivity is the only injection target, with bindings from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = SettingsActivity.class
)
public class SettingsModule {
}
