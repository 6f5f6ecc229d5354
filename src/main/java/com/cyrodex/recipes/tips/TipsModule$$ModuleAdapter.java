package com.cyrodex.recipes.tips;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link TipsModule}; it has none.
 */
public final class TipsModule$$ModuleAdapter extends ModuleAdapter<TipsModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.tips.TipsActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public TipsModule$$ModuleAdapter() {
    // Not overriding, complete, not a library.
    super(TipsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public TipsModule newModule() {
    return new TipsModule();
  }
}
