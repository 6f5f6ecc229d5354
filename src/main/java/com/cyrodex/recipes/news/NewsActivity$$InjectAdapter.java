/*
 * Lets Dagger build and inject NewsActivity. attach resolves the bindings it depends on, and
 * injectMembers fills the activity's own field before handing off to the BaseDrawerActivity
 * members binding for inherited fields. attach must run before get or injectMembers, since both
 * binding fields start null.
 */
package com.cyrodex.recipes.news;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated class to (a) injectable field values, and (b) the members
 * injector for injectable fields in superclasses.
 */
public final class NewsActivity$$InjectAdapter extends Binding<NewsActivity>
  implements Provider<NewsActivity>, MembersInjector<NewsActivity> {
  private Binding<ConnectionStateMonitor> connectionStateMonitor;
  private Binding<BaseDrawerActivity> supertype;

  public NewsActivity$$InjectAdapter() {
    super("com.cyrodex.recipes.news.NewsActivity", "members/com.cyrodex.recipes.news.NewsActivity", false, NewsActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    connectionStateMonitor = (Binding<ConnectionStateMonitor>) linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor", NewsActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseDrawerActivity's members injector, not an instance of it.
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", NewsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings go only into the members set, because get uses the no-argument constructor and
   * injects nothing through it.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(connectionStateMonitor);
    injectMembersBindings.add(supertype);
  }

  @Override public NewsActivity get() {
    NewsActivity result = new NewsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NewsActivity object) {
    object.connectionStateMonitor = connectionStateMonitor.get();
    supertype.injectMembers(object);
  }

}
