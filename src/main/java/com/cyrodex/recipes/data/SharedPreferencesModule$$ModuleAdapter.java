package com.cyrodex.recipes.data;

import dagger.internal.ModuleAdapter;

/**
 * Adapter for SharedPreferencesModule, which has no injects, includes or providers.
 */
public final class SharedPreferencesModule$$ModuleAdapter extends ModuleAdapter<SharedPreferencesModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SharedPreferencesModule$$ModuleAdapter() {
    // Not complete and a library, matching the module annotation.
    super(SharedPreferencesModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override public SharedPreferencesModule newModule() {
    return new SharedPreferencesModule();
  }
}
