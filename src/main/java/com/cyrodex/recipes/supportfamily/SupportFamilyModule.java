/*
 * Dagger module that lets SupportFamilyActivity be injected, using bindings from the data and app
 * modules.
 */
package com.cyrodex.recipes.supportfamily;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

@dagger.Module(injects = {SupportFamilyActivity.class},
		includes = {DataModule.class, DrCyrodexAppModule.class})
public class SupportFamilyModule {
}
