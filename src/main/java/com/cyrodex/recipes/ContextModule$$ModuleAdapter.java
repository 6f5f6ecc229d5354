/*
 * Adapts ContextModule for Dagger's runtime graph by registering a single binding for
 * android.content.Context. Its provider asks the supplied module instance on each request. The
 * module must come already built, since newModule refuses to create one.
 */
package com.cyrodex.recipes;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ContextModule$$ModuleAdapter extends ModuleAdapter<ContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContextModule$$ModuleAdapter() {
    // Not overriding, not complete, library, matching the @Module.
    super(com.cyrodex.recipes.ContextModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The module takes the application, so Dagger cannot build it: Modules.list hands it over.
   */
  @Override public ContextModule newModule() {
    throw new UnsupportedOperationException("No no-args constructor on com.cyrodex.recipes.ContextModule");
  }

  @Override public void getBindings(BindingsGroup map, ContextModule module) {
    // The key is the fully qualified type name, and injection points asking for Context are
    // matched against this exact string.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
  }

  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ContextModule module;

    public ProvideContextProvidesAdapter(ContextModule module) {
      // false marks the binding as not a singleton, so provideContext runs on each request; it
      // returns the same application each time anyway.
      super("android.content.Context", false, "com.cyrodex.recipes.ContextModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }
}
