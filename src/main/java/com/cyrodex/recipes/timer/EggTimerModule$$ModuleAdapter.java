/*
 * Registers EggTimerModule with the Dagger 1 runtime. It names the two types the module may inject
 * and the two included modules, and contributes three provider bindings. Each binding is a small
 * adapter that resolves its module method's dependencies from the linker, then calls that method
 * on every get. The Pattern and WakeLock bindings need a Context; the Boolean needs nothing.
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.os.PowerManager;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Provider;

public final class EggTimerModule$$ModuleAdapter extends ModuleAdapter<EggTimerModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.timer.EggTimerStartActivity", "members/com.cyrodex.recipes.timer.TimerLoop", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class,DrCyrodexAppModule.class, };

  public EggTimerModule$$ModuleAdapter() {
    // Flags in order: not overriding, complete, library. The last matches the module's library =
    // true.
    super(EggTimerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public EggTimerModule newModule() {
    return new EggTimerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, EggTimerModule module) {
    // Keys are the provided type's name. For the Boolean, the qualifier is prefixed as
    // @annotation()/type, so only injection points asking for an @EggTimer Boolean receive it.
    map.contributeProvidesBinding("java.util.regex.Pattern", new TimerPatternProviderProvidesAdapter(module));
    map.contributeProvidesBinding("android.os.PowerManager$WakeLock", new ProvideWakelockProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyrodex.recipes.annotations.EggTimer()/java.lang.Boolean", new ProvidesIsSortByNamesProvidesAdapter(module));
  }

  public static final class TimerPatternProviderProvidesAdapter extends ProvidesBinding<Pattern> implements Provider<Pattern> {
    private final EggTimerModule module;
    private Binding<Context> context;

    public TimerPatternProviderProvidesAdapter(EggTimerModule module) {
      // True marks the binding as singleton, matching @Singleton on timerPatternProvider, so the
      // Pattern is compiled once per graph.
      super("java.util.regex.Pattern", true, "com.cyrodex.recipes.timer.EggTimerModule", "timerPatternProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved during linking, before any get call; context stays null until then.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", EggTimerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets the graph check that it is available.
      getBindings.add(context);
    }

    @Override
    public Pattern get() {
      return module.timerPatternProvider(context.get());
    }
  }

  public static final class ProvideWakelockProvidesAdapter extends ProvidesBinding<PowerManager.WakeLock> implements Provider<PowerManager.WakeLock> {
    private final EggTimerModule module;
    private Binding<Context> context;

    public ProvideWakelockProvidesAdapter(EggTimerModule module) {
      super("android.os.PowerManager$WakeLock", true, "com.cyrodex.recipes.timer.EggTimerModule", "provideWakelock");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", EggTimerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PowerManager.WakeLock get() {
      // The singleton binding means every injection point shares this one wake lock.
      return module.provideWakelock(context.get());
    }
  }

  public static final class ProvidesIsSortByNamesProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final EggTimerModule module;

    public ProvidesIsSortByNamesProvidesAdapter(EggTimerModule module) {
      // Not singleton, so each injection calls providesIsSortByNames again.
      super("@com.cyrodex.recipes.annotations.EggTimer()/java.lang.Boolean", false, "com.cyrodex.recipes.timer.EggTimerModule", "providesIsSortByNames");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Boolean get() {
      return module.providesIsSortByNames();
    }
  }
}
