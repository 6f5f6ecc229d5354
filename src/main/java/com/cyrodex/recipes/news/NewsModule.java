/*
 * Dagger module that makes NewsActivity injectable, pulling in the data and app module bindings.
 */
package com.cyrodex.recipes.news;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = NewsActivity.class
)
public class NewsModule {
    
}
