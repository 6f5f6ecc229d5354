/*
 * Dagger module that injects VideoRecipesActivity using bindings from DataModule and
 * DrCyrodexAppModule.
 */
package com.cyrodex.recipes.video;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(includes = { DataModule.class, DrCyrodexAppModule.class }, injects = VideoRecipesActivity.class)
public class VideoRecipesModule {
}
