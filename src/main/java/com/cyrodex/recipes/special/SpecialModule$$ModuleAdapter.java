package com.cyrodex.recipes.special;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link SpecialModule}; it has none.
 */
public final class SpecialModule$$ModuleAdapter extends ModuleAdapter<SpecialModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.special.SpecialActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public SpecialModule$$ModuleAdapter() {
    // Not overriding, complete, not a library.
    super(SpecialModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SpecialModule newModule() {
    return new SpecialModule();
  }
}
