package com.cyrodex.recipes;

import android.hardware.SensorManager;

import com.cyrodex.recipes.timer.RxEggTimersBus;
import com.cyrodex.recipes.tracker.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code BaseDrawerActivity} that injects members into a {@code BaseDrawerActivity} instance.
 * This binder is useful when the user has a reference to an instance that they want to inject, but
 * that instance is not constructed by dagger.
 */
public final class BaseDrawerActivity$$InjectAdapter extends Binding<BaseDrawerActivity> implements MembersInjector<BaseDrawerActivity> {
  private Binding<AppContainer> appContainer;
  private Binding<Tracker> tracker;
  private Binding<SensorManager> mSensorManager;
  private Binding<RxEggTimersBus> eggTimersBus;
  private Binding<RxActivity> supertype;

  public BaseDrawerActivity$$InjectAdapter() {
    // No provide key and not a singleton. Only the members key is bound, since Dagger injects the
    // fields but never constructs the activity.
    super(null, "members/com.cyrodex.recipes.BaseDrawerActivity", false, BaseDrawerActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names and must match the keys the modules provide.
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.cyrodex.recipes.AppContainer", BaseDrawerActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.cyrodex.recipes.tracker.Tracker", BaseDrawerActivity.class, getClass().getClassLoader());
    mSensorManager = (Binding<SensorManager>) linker.requestBinding("android.hardware.SensorManager", BaseDrawerActivity.class, getClass().getClassLoader());
    eggTimersBus = (Binding<RxEggTimersBus>) linker.requestBinding("com.cyrodex.recipes.timer.RxEggTimersBus", BaseDrawerActivity.class, getClass().getClassLoader());
    // Members binding for RxActivity's own fields. The extra flags let RxActivity have no
    // injectable fields.
    supertype = (Binding<RxActivity>) linker.requestBinding("members/com.cyrodex.recipes.RxActivity", BaseDrawerActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(mSensorManager);
    injectMembersBindings.add(eggTimersBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance.
   */
  @Override
  public void injectMembers(BaseDrawerActivity object) {
    // Assigns the package-private fields directly, so this adapter must stay in the same package
    // as BaseDrawerActivity.
    object.appContainer = appContainer.get();
    object.tracker = tracker.get();
    object.mSensorManager = mSensorManager.get();
    object.eggTimersBus = eggTimersBus.get();
    // RxActivity's fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
