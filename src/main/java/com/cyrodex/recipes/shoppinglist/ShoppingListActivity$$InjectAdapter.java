/*
 * Dagger 1 binding for ShoppingListActivity that can both build the activity and fill its @Inject
 * fields. The linker first calls attach, which resolves three bindings: the DAO, the
 * Persist-qualified Picasso and the members binding of BaseDrawerActivity. getDependencies reports
 * all three as needed only for member injection. get and injectMembers read those bindings, so
 * neither can run before attach without a NullPointerException.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ShoppingListActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the ShoppingListActivity members marked with {@link javax.inject.Inject}.</li>
 * <li>Integrating with Dagger's Object Graph congruence features.</li>
 * </ul>
 */
public final class ShoppingListActivity$$InjectAdapter extends Binding<ShoppingListActivity> implements Provider<ShoppingListActivity>, MembersInjector<ShoppingListActivity> {
  private Binding<ShoppingListDao> database;
  private Binding<Picasso> picasso;
  private Binding<BaseDrawerActivity> supertype;

  public ShoppingListActivity$$InjectAdapter() {
    // The provide key is the class name and the members key is the same name with the members/
    // prefix; false marks the binding as not a singleton, so each get call builds a new activity.
    super("com.cyrodex.recipes.shoppinglist.ShoppingListActivity", "members/com.cyrodex.recipes.shoppinglist.ShoppingListActivity", false, ShoppingListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    database = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", ShoppingListActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", ShoppingListActivity.class, getClass().getClassLoader());
    // The two extra flags request the superclass's members binding without requiring it to have
    // injectable members (false) and mark it as a library binding (true).
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", ShoppingListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(database);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShoppingListActivity get() {
    ShoppingListActivity result = new ShoppingListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShoppingListActivity object) {
    object.database = database.get();
    object.picasso = picasso.get();
    // Fields of this class are set first, then the superclass binding fills the inherited fields
    // on the same object.
    supertype.injectMembers(object);
  }

}
