package com.cyrodex.recipes.gcm;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link GcmModule}; it has none.
 */
public final class GcmModule$$ModuleAdapter extends ModuleAdapter<GcmModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GcmModule$$ModuleAdapter() {
    // Not overriding, not complete, a library.
    super(GcmModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GcmModule newModule() {
    return new GcmModule();
  }
}
