/*
 * Adapts DrCyrodexAppModule for Dagger's runtime graph. getBindings registers eight providers
 * under string keys that spell out their types, and each delegates get() to the matching method of
 * the module instance handed in. Only the AppContainer provider has an input: it requests the
 * NavigationDrawerContainer binding in attach, which the linker must call before get, and reports
 * it from getDependencies so the graph can link it first. The application and the two buses are
 * singletons; the other five bindings run their module method on each request.
 */
package com.cyrodex.recipes;

import android.hardware.SensorManager;
import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.cyrodex.recipes.timer.RxEggTimersBus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DrCyrodexAppModule$$ModuleAdapter extends ModuleAdapter<DrCyrodexAppModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DrCyrodexAppModule$$ModuleAdapter() {
    // Not overriding, not complete, library, matching the @Module.
    super(com.cyrodex.recipes.DrCyrodexAppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The module takes the application, so Dagger cannot build it: Modules.list hands it over.
   */
  @Override public DrCyrodexAppModule newModule() {
    throw new UnsupportedOperationException("No no-args constructor on com.cyrodex.recipes.DrCyrodexAppModule");
  }

  @Override public void getBindings(BindingsGroup map, DrCyrodexAppModule module) {
    // Keys must match what injection sites ask for character for character; a misspelled key
    // leaves that dependency unresolved when the graph is linked.
    map.contributeProvidesBinding("com.cyrodex.recipes.DrCyrodexApplication", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new ProvideSensorManagerProvidesAdapter(module));
    // Array types are keyed with a trailing [], the way Dagger spells them, so MenuItems[] and
    // BottomBarItems[] are separate bindings.
    map.contributeProvidesBinding("com.cyrodex.recipes.MenuItems[]", new ProvideMenuItemsProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.BottomBarItems[]", new ProvideBottomBarItemsProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.timer.RxEggTimersBus", new ProvideEggTimersBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus", new ProvideShareBarVisibilityBusProvidesAdapter(module));
  }

  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<DrCyrodexApplication> implements Provider<DrCyrodexApplication> {
    private final DrCyrodexAppModule module;

    public ProvideApplicationProvidesAdapter(DrCyrodexAppModule module) {
      // true makes this a singleton binding, so the graph keeps the first application returned and
      // reuses it.
      super("com.cyrodex.recipes.DrCyrodexApplication", true, "com.cyrodex.recipes.DrCyrodexAppModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public DrCyrodexApplication get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
    private final DrCyrodexAppModule module;
    /**
     * Stays null until attach runs; get dereferences it, so it depends on the linker attaching
     * this binding first.
     */
    private Binding<NavigationDrawerContainer> container;

    public ProvideAppContainerProvidesAdapter(DrCyrodexAppModule module) {
      // Not a singleton: every screen gets its own drawer container.
      super("com.cyrodex.recipes.AppContainer", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The cast is unchecked. The key names the concrete NavigationDrawerContainer, which the
      // module method then hands out as an AppContainer.
      container = (Binding<NavigationDrawerContainer>) linker.requestBinding("com.cyrodex.recipes.NavigationDrawerContainer", DrCyrodexAppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the container here lets the graph check and link its binding before this one is
      // used.
      getBindings.add(container);
    }

    @Override public AppContainer get() {
      // Resolves the container through its own binding on each call and passes it to the module,
      // which returns it as the AppContainer.
      return module.provideAppContainer(container.get());
    }
  }

  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager> implements Provider<InputMethodManager> {
    private final DrCyrodexAppModule module;

    public ProvideInputMethodManagerProvidesAdapter(DrCyrodexAppModule module) {
      // Not a singleton: the module looks the service up on the application on each request.
      super("android.view.inputmethod.InputMethodManager", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public InputMethodManager get() {
      return module.provideInputMethodManager();
    }
  }

  public static final class ProvideSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager> implements Provider<SensorManager> {
    private final DrCyrodexAppModule module;

    public ProvideSensorManagerProvidesAdapter(DrCyrodexAppModule module) {
      // Likewise not a singleton; each request fetches the sensor service from the application
      // again.
      super("android.hardware.SensorManager", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideSensorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public SensorManager get() {
      return module.provideSensorManager();
    }
  }

  public static final class ProvideMenuItemsProvidesAdapter extends ProvidesBinding<MenuItems[]> implements Provider<MenuItems[]> {
    private final DrCyrodexAppModule module;

    public ProvideMenuItemsProvidesAdapter(DrCyrodexAppModule module) {
      // Not a singleton. Each request calls values(), which gives back a new array, so a caller
      // that reorders or changes it can't affect what others receive.
      super("com.cyrodex.recipes.MenuItems[]", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideMenuItems");
      this.module = module;
      setLibrary(true);
    }

    @Override public MenuItems[] get() {
      return module.provideMenuItems();
    }
  }

  public static final class ProvideBottomBarItemsProvidesAdapter extends ProvidesBinding<BottomBarItems[]> implements Provider<BottomBarItems[]> {
    private final DrCyrodexAppModule module;

    public ProvideBottomBarItemsProvidesAdapter(DrCyrodexAppModule module) {
      // Same as the menu entries: each request gets a new array of the bottom bar constants in
      // declaration order.
      super("com.cyrodex.recipes.BottomBarItems[]", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideBottomBarItems");
      this.module = module;
      setLibrary(true);
    }

    @Override public BottomBarItems[] get() {
      return module.provideBottomBarItems();
    }
  }

  public static final class ProvideEggTimersBusProvidesAdapter extends ProvidesBinding<RxEggTimersBus> implements Provider<RxEggTimersBus> {
    private final DrCyrodexAppModule module;

    public ProvideEggTimersBusProvidesAdapter(DrCyrodexAppModule module) {
      // Singleton, so every injection point receives the same egg timer bus instance.
      super("com.cyrodex.recipes.timer.RxEggTimersBus", true, "com.cyrodex.recipes.DrCyrodexAppModule", "provideEggTimersBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public RxEggTimersBus get() {
      return module.provideEggTimersBus();
    }
  }

  public static final class ProvideShareBarVisibilityBusProvidesAdapter extends ProvidesBinding<RxShareBarVisibilityBus> implements Provider<RxShareBarVisibilityBus> {
    private final DrCyrodexAppModule module;

    public ProvideShareBarVisibilityBusProvidesAdapter(DrCyrodexAppModule module) {
      // Singleton as well; the graph hands out one share-bar visibility bus to every requester.
      super("com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus", true, "com.cyrodex.recipes.DrCyrodexAppModule", "provideShareBarVisibilityBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public RxShareBarVisibilityBus get() {
      return module.provideShareBarVisibilityBus();
    }
  }
}
