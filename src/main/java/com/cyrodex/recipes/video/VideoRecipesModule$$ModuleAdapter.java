/*
 * Adapts VideoRecipesModule for Dagger's object graph: it reports which classes the module injects
 * and which modules it includes, and creates module instances on request.
 */
package com.cyrodex.recipes.video;

import dagger.internal.ModuleAdapter;

public final class VideoRecipesModule$$ModuleAdapter extends ModuleAdapter<com.cyrodex.recipes.video.VideoRecipesModule> {
  /**
   * Dagger keys member injection by the class name with a members/ prefix.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.video.VideoRecipesActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { com.cyrodex.recipes.data.DataModule.class, com.cyrodex.recipes.DrCyrodexAppModule.class, };


  public VideoRecipesModule$$ModuleAdapter() {
    // The flags, in order, say the module does not override other bindings, is complete, and is
    // not a library module.
    super(com.cyrodex.recipes.video.VideoRecipesModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  @Override
  public com.cyrodex.recipes.video.VideoRecipesModule newModule() {
    return new com.cyrodex.recipes.video.VideoRecipesModule();
  }
}
