/*
 * Describes OccasionsModule to Dagger: it injects members of OccasionsActivity and includes
 * DataModule and DrCyrodexAppModule. It is flagged complete, non-overriding and not a library, and
 * newModule builds a plain module instance.
 */
package com.cyrodex.recipes.occasions;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class OccasionsModule$$ModuleAdapter extends ModuleAdapter<OccasionsModule> {
  private static final String[] INJECTS = {
      "members/com.cyrodex.recipes.occasions.OccasionsActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      DataModule.class,
      DrCyrodexAppModule.class,
  };

  public OccasionsModule$$ModuleAdapter() {
    super(OccasionsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true  /*complete*/,
        false /*library*/);
  }

  @Override
  public OccasionsModule newModule() {
    return new OccasionsModule();
  }
}
