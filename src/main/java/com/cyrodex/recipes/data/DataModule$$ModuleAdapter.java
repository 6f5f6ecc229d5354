/*
 * Registers each provider method of DataModule with a Dagger 1 object graph under a string key,
 * wrapping each method in a small binding class. getBindings contributes seven bindings built
 * around one module instance. The linker then calls attach on each binding to look up its
 * dependencies by key, getDependencies to report them for graph validation, and get to produce a
 * value. Keys are fully qualified type names, and the two Picasso keys carry a qualifier
 * annotation prefix. A key must match the key used where the value is injected, character for
 * character.
 */
package com.cyrodex.recipes.data;

import android.content.Context;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.recipedetails.PdfDownloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.data.EggTimerDao", "members/com.cyrodex.recipes.data.RecipeDatabase", "members/com.cyrodex.recipes.data.RecipeHandler", "members/com.cyrodex.recipes.data.ShoppingListDao", "members/com.cyrodex.recipes.data.FavoriteDao", "members/com.cyrodex.recipes.BaseResultsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * ApiModule's bindings are brought into any graph that uses this module.
   */
  private static final Class<?>[] INCLUDES = { ApiModule.class, };

  public DataModule$$ModuleAdapter() {
    // The flags after INCLUDES are overrides = false, complete = false and library = true,
    // matching the @Module attributes on DataModule.
    super(com.cyrodex.recipes.data.DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    return new DataModule();
  }

  /**
   * All seven adapters share the one module instance passed in here, so every provider call goes
   * to the same DataModule object.
   */
  @Override public void getBindings(BindingsGroup map, DataModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", new ProvideGlobalPicassoProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", new ProvidePersistentPicassoProvidesAdapter(module));
    map.contributeProvidesBinding("com.jakewharton.disklrucache.DiskLruCache", new ProvideDiskLruCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.data.DatabaseHelper", new ProvideDatabaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.recipedetails.PdfDownloader", new ProvidePdfDownloaderProvidesAdapter(module));
  }

  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideOkHttpClientProvidesAdapter(DataModule module) {
      // The true argument marks the binding as singleton, so the graph keeps the first client get
      // returns. The last two strings name the module and method that error messages report.
      super("com.squareup.okhttp.OkHttpClient", true, "com.cyrodex.recipes.data.DataModule", "provideOkHttpClient");
      this.module = module;
      // A library binding that nothing in the graph uses is not reported as an error.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved against the whole graph, since this module does not provide DrCyrodexApplication.
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting app here lets graph validation see that this binding needs DrCyrodexApplication.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public OkHttpClient get() {
      // app is set only in attach, so get depends on linking having finished first.
      return module.provideOkHttpClient(app.get());
    }
  }

  public static final class ProvideGlobalPicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;
    private Binding<OkHttpClient> client;

    public ProvideGlobalPicassoProvidesAdapter(DataModule module) {
      super("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", true, "com.cyrodex.recipes.data.DataModule", "provideGlobalPicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
      // This key resolves to ProvideOkHttpClientProvidesAdapter in this module, so the global
      // Picasso shares that singleton client and its 25 MB "http" cache.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(client);
    }

    @Override public Picasso get() {
      return module.provideGlobalPicasso(app.get(), client.get());
    }
  }

  public static final class ProvidePersistentPicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final DataModule module;
    /**
     * Only the application is requested, because providePersistentPicasso builds its own HTTP
     * client inside the module method.
     */
    private Binding<DrCyrodexApplication> app;

    public ProvidePersistentPicassoProvidesAdapter(DataModule module) {
      super("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", true, "com.cyrodex.recipes.data.DataModule", "providePersistentPicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public Picasso get() {
      return module.providePersistentPicasso(app.get());
    }
  }

  public static final class ProvideDiskLruCacheProvidesAdapter extends ProvidesBinding<DiskLruCache> implements Provider<DiskLruCache> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideDiskLruCacheProvidesAdapter(DataModule module) {
      super("com.jakewharton.disklrucache.DiskLruCache", true, "com.cyrodex.recipes.data.DataModule", "provideDiskLruCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public DiskLruCache get() {
      return module.provideDiskLruCache(app.get());
    }
  }

  /**
   * Gson needs no other binding, so this adapter overrides neither attach nor getDependencies.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final DataModule module;

    public ProvideGsonProvidesAdapter(DataModule module) {
      super("com.google.gson.Gson", true, "com.cyrodex.recipes.data.DataModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * The key is the DatabaseHelper type, while the method it calls is provideDatabase.
   */
  public static final class ProvideDatabaseProvidesAdapter extends ProvidesBinding<DatabaseHelper> implements Provider<DatabaseHelper> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideDatabaseProvidesAdapter(DataModule module) {
      super("com.cyrodex.recipes.data.DatabaseHelper", true, "com.cyrodex.recipes.data.DataModule", "provideDatabase");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public DatabaseHelper get() {
      return module.provideDatabase(app.get());
    }
  }

  public static final class ProvidePdfDownloaderProvidesAdapter extends ProvidesBinding<PdfDownloader> implements Provider<PdfDownloader> {
    private final DataModule module;
    private Binding<Context> context;

    public ProvidePdfDownloaderProvidesAdapter(DataModule module) {
      super("com.cyrodex.recipes.recipedetails.PdfDownloader", true, "com.cyrodex.recipes.data.DataModule", "providePdfDownloader");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests a plain Context binding, which another module must supply. A DrCyrodexApplication
      // binding does not satisfy this key.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public PdfDownloader get() {
      // Passes the resolved Context straight to the module method, which creates one PdfDownloader
      // for the singleton binding.
      return module.providePdfDownloader(context.get());
    }
  }
}
