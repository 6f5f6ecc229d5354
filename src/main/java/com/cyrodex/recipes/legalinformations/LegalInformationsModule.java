package com.cyrodex.recipes.legalinformations;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * LegalInformationsActivity is the only injection target, with bindings from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = LegalInformationsActivity.class
)
public class LegalInformationsModule {
}
