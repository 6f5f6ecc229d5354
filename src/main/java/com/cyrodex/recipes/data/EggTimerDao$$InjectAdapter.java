/*
 * Builds the singleton EggTimerDao through Dagger. attach looks up the DatabaseHelper binding by
 * its key, getDependencies reports it as a constructor dependency, and get passes its instance to
 * the EggTimerDao constructor, so attach must run before get.
 */
package com.cyrodex.recipes.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EggTimerDao$$InjectAdapter extends Binding<EggTimerDao> implements Provider<EggTimerDao> {
  private Binding<DatabaseHelper> databaseHelper;

  public EggTimerDao$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching the @Singleton on
    // EggTimerDao.
    super("com.cyrodex.recipes.data.EggTimerDao", "members/com.cyrodex.recipes.data.EggTimerDao", true, EggTimerDao.class);
  }

  @Override
  public void attach(Linker linker) {
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.cyrodex.recipes.data.DatabaseHelper", EggTimerDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(databaseHelper);
  }

  @Override
  public EggTimerDao get() {
    return new EggTimerDao(databaseHelper.get());
  }

}
