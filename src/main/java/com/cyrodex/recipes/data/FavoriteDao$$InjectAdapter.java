/*
 * Builds the singleton FavoriteDao through Dagger in two steps. The constructor receives the
 * DatabaseHelper, and afterwards injectMembers assigns the @Persist-qualified Picasso to the
 * picassoPersist field. attach must resolve both bindings before get or injectMembers is called.
 */
package com.cyrodex.recipes.data;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FavoriteDao$$InjectAdapter extends Binding<FavoriteDao> implements Provider<FavoriteDao>, MembersInjector<FavoriteDao> {
  private Binding<DatabaseHelper> parameter_databaseHelper;
  private Binding<Picasso> field_picassoPersist;

  public FavoriteDao$$InjectAdapter() {
    super("com.cyrodex.recipes.data.FavoriteDao", "members/com.cyrodex.recipes.data.FavoriteDao", true, FavoriteDao.class);
  }

  @Override
  public void attach(Linker linker) {
    parameter_databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.cyrodex.recipes.data.DatabaseHelper", FavoriteDao.class, getClass().getClassLoader());
    // The key carries the @Persist qualifier, so this resolves the Picasso bound under that
    // annotation, not an unqualified one.
    field_picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", FavoriteDao.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_databaseHelper);
    // The Picasso binding is listed as a member dependency, not a constructor one, because it is
    // set on the field after construction.
    injectMembersBindings.add(field_picassoPersist);
  }

  @Override
  public FavoriteDao get() {
    // The constructor runs first and the field is filled only afterwards, so picassoPersist is
    // still null while the FavoriteDao constructor runs.
    FavoriteDao result = new FavoriteDao(parameter_databaseHelper.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FavoriteDao object) {
    object.picassoPersist = field_picassoPersist.get();
  }

}
