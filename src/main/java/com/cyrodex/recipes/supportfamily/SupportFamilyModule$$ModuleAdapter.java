/*
 * Tells the Dagger 1 runtime which members SupportFamilyModule may inject, which modules it
 * includes and how to instantiate it. It contributes no provider bindings of its own.
 */
package com.cyrodex.recipes.supportfamily;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class SupportFamilyModule$$ModuleAdapter extends ModuleAdapter<SupportFamilyModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.supportfamily.SupportFamilyActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class,DrCyrodexAppModule.class, };

  public SupportFamilyModule$$ModuleAdapter() {
    // Flags in order: not an overriding module, complete, not a library.
    super(SupportFamilyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public SupportFamilyModule newModule() {
    return new SupportFamilyModule();
  }
}
