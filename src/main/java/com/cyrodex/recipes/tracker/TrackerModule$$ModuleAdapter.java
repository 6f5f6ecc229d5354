/*
 * Adapter that lets Dagger read TrackerModule's bindings: a single Tracker binding, backed by
 * provideTracker.
 */
package com.cyrodex.recipes.tracker;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TrackerModule$$ModuleAdapter extends ModuleAdapter<TrackerModule> {
  /**
   * The module names no injection targets and includes no other modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TrackerModule$$ModuleAdapter() {
    // Not overriding, not complete, library, matching the @Module.
    super(com.cyrodex.recipes.tracker.TrackerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public TrackerModule newModule() {
    return new TrackerModule();
  }

  @Override public void getBindings(BindingsGroup map, TrackerModule module) {
    // Registered under the Tracker class name, the key that injection of a Tracker looks up.
    map.contributeProvidesBinding("com.cyrodex.recipes.tracker.Tracker", new ProvideTrackerProvidesAdapter(module));
  }

  public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding<Tracker> implements Provider<Tracker> {
    private final TrackerModule module;

    public ProvideTrackerProvidesAdapter(TrackerModule module) {
      // true marks the binding as singleton, mirroring @Singleton.
      super("com.cyrodex.recipes.tracker.Tracker", true, "com.cyrodex.recipes.tracker.TrackerModule", "provideTracker");
      this.module = module;
      // Marked library like its module, which declares library = true.
      setLibrary(true);
    }

    @Override public Tracker get() {
      // Builds a new Tracker on each call; returning one shared instance is left to the singleton
      // flag above.
      return module.provideTracker();
    }
  }
}
