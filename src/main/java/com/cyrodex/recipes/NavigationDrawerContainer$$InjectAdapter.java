/*
 * Supplies NavigationDrawerContainer objects to the Dagger 1 object graph and fills their three
 * @Inject fields. The linker first calls attach to resolve bindings for the input method manager,
 * the bottom bar item array and the menu item array. getDependencies then reports those bindings
 * so the graph can link them. Only after that can get or injectMembers read values from them.
 */
package com.cyrodex.recipes;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NavigationDrawerContainer$$InjectAdapter extends Binding<NavigationDrawerContainer> implements Provider<NavigationDrawerContainer>, MembersInjector<NavigationDrawerContainer> {
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<BottomBarItems[]> bottomBarElements;
  private Binding<MenuItems[]> menuElements;

  public NavigationDrawerContainer$$InjectAdapter() {
    // Registers the provide key and the members-injection key for the class; false marks the
    // binding as non-singleton, so each get builds a new container.
    super("com.cyrodex.recipes.NavigationDrawerContainer", "members/com.cyrodex.recipes.NavigationDrawerContainer", false, NavigationDrawerContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are type names written as strings and must match the declared field types exactly, or
    // the linker cannot resolve them for NavigationDrawerContainer.
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", NavigationDrawerContainer.class, getClass().getClassLoader());
    bottomBarElements = (Binding<BottomBarItems[]>) linker.requestBinding("com.cyrodex.recipes.BottomBarItems[]", NavigationDrawerContainer.class, getClass().getClassLoader());
    menuElements = (Binding<MenuItems[]>) linker.requestBinding("com.cyrodex.recipes.MenuItems[]", NavigationDrawerContainer.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member dependencies; the container is built with its no-argument constructor.
    injectMembersBindings.add(inputMethodManager);
    injectMembersBindings.add(bottomBarElements);
    injectMembersBindings.add(menuElements);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override 
  public NavigationDrawerContainer get() {
    NavigationDrawerContainer result = new NavigationDrawerContainer();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void injectMembers(NavigationDrawerContainer object) {
    // Requires attach to have run first; otherwise these bindings are still null.
    object.inputMethodManager = inputMethodManager.get();
    object.bottomBarElements = bottomBarElements.get();
    object.menuElements = menuElements.get();
  }
}
