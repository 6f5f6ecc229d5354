package com.cyrodex.recipes.legalinformations;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link LegalInformationsModule}; it has none.
 */
public final class LegalInformationsModule$$ModuleAdapter extends ModuleAdapter<LegalInformationsModule> {
  private static final String[] INJECTS = {
    "members/com.cyrodex.recipes.legalinformations.LegalInformationsActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    DataModule.class,
    DrCyrodexAppModule.class,
  };

  public LegalInformationsModule$$ModuleAdapter() {
    // Not overriding, complete, not a library.
    super(LegalInformationsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public LegalInformationsModule newModule() {
    return new LegalInformationsModule();
  }
}
