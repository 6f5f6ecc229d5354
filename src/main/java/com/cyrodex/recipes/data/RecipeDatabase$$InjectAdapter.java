/*
 * Builds the singleton RecipeDatabase through Dagger. attach resolves the Gson and DiskLruCache
 * bindings, getDependencies lists both as constructor dependencies, and get passes them in that
 * order to the constructor, so attach must run before get.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecipeDatabase$$InjectAdapter extends Binding<RecipeDatabase> implements Provider<RecipeDatabase> {
  private Binding<Gson> gson;
  private Binding<DiskLruCache> lruCache;

  public RecipeDatabase$$InjectAdapter() {
    super("com.cyrodex.recipes.data.RecipeDatabase", "members/com.cyrodex.recipes.data.RecipeDatabase", true, RecipeDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RecipeDatabase.class, getClass().getClassLoader());
    // The key names the unqualified DiskLruCache binding, so whichever DiskLruCache the module
    // provides backs the recipe store.
    lruCache = (Binding<DiskLruCache>) linker.requestBinding("com.jakewharton.disklrucache.DiskLruCache", RecipeDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gson);
    getBindings.add(lruCache);
  }

  @Override
  public RecipeDatabase get() {
    // Argument order must match the constructor signature: Gson first, then DiskLruCache.
    return new RecipeDatabase(gson.get(), lruCache.get());
  }

}
