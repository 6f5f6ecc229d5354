package com.cyrodex.recipes.help;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * HelpActivity is the only injection target, with bindings from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = HelpActivity.class
)
public class HelpModule {
}
