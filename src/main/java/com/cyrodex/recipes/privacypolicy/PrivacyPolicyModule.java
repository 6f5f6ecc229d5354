package com.cyrodex.recipes.privacypolicy;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * PrivacyPolicyActivity is the only injection target, with bindings from DataModule and
 * DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = PrivacyPolicyActivity.class
)
public class PrivacyPolicyModule {
}
