/*
 * Gives Dagger the metadata for ScannerModule: field injection for ScannerActivity and
 * ScannerResultsActivity, the two modules it includes, and a factory for new module instances.
 */
package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 */
public final class ScannerModule$$ModuleAdapter extends ModuleAdapter<ScannerModule> {
  /**
   * These keys must match the injects list on ScannerModule, or injecting either activity fails.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.scanner.ScannerActivity", "members/com.cyrodex.recipes.scanner.ScannerResultsActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DrCyrodexAppModule.class, DataModule.class };

  public ScannerModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete, and not a library, as in
    // ModuleAdapter's constructor.
    super(ScannerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ScannerModule newModule() {
    return new ScannerModule();
  }
}
