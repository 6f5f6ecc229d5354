package com.cyrodex.recipes.impressum;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ImpressumModule}; it has none.
 */
public final class ImpressumModule$$ModuleAdapter extends ModuleAdapter<ImpressumModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.impressum.ImpressumActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public ImpressumModule$$ModuleAdapter() {
    // Not overriding, complete, not a library.
    super(ImpressumModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ImpressumModule newModule() {
    return new ImpressumModule();
  }
}
