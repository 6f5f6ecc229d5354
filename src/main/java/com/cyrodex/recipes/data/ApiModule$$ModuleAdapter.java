/*
 * Adapts ApiModule for Dagger's runtime graph and builds the network chain in three singleton
 * links. The endpoint provider needs the application. The RestAdapter provider needs that endpoint
 * plus an OkHttpClient and a Gson bound elsewhere. The RecipeSearchService provider needs the
 * RestAdapter. Each provider requests its inputs in attach, reports them in getDependencies so the
 * graph links them first, and calls the module only in get, so every binding must be attached
 * before anything is fetched.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // No overrides, no includes, not complete, library: as in @Module(complete = false, library = true).
    super(com.cyrodex.recipes.data.ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ApiModule newModule() {
    // ApiModule has a no-argument constructor, so the graph can create the module itself when none
    // is passed in.
    return new ApiModule();
  }

  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    // The three keys form a chain in which each later binding asks for the previous one's key, so
    // renaming one here breaks the binding that depends on it.
    map.contributeProvidesBinding("com.cyrodex.recipes.data.DynamicEndpoint", new ProvideEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.data.RecipeSearchService", new ProvideRecipeSearchServiceProvidesAdapter(module));
  }

  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<DynamicEndpoint> implements Provider<DynamicEndpoint> {
    private final ApiModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideEndpointProvidesAdapter(ApiModule module) {
      // Singleton: the endpoint is built once from the application and then shared with the
      // RestAdapter.
      super("com.cyrodex.recipes.data.DynamicEndpoint", true, "com.cyrodex.recipes.data.ApiModule", "provideEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requested by the application's key, which DrCyrodexAppModule binds as a singleton.
      app = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public DynamicEndpoint get() {
      return module.provideEndpoint(app.get());
    }
  }

  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    private Binding<DynamicEndpoint> endpoint;
    private Binding<OkHttpClient> client;
    private Binding<Gson> gson;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      // Singleton, so the endpoint, client and Gson are combined once and every request receives
      // the same RestAdapter.
      super("retrofit.RestAdapter", true, "com.cyrodex.recipes.data.ApiModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      endpoint = (Binding<DynamicEndpoint>) linker.requestBinding("com.cyrodex.recipes.data.DynamicEndpoint", ApiModule.class, getClass().getClassLoader());
      // The client and Gson come from DataModule.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(endpoint);
      getBindings.add(client);
      getBindings.add(gson);
    }

    @Override public RestAdapter get() {
      // Each input is fetched through its own binding; the endpoint is a singleton, so it is built
      // at most once even if other bindings also ask for it.
      return module.provideRestAdapter(endpoint.get(), client.get(), gson.get());
    }
  }

  public static final class ProvideRecipeSearchServiceProvidesAdapter extends ProvidesBinding<RecipeSearchService> implements Provider<RecipeSearchService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideRecipeSearchServiceProvidesAdapter(ApiModule module) {
      // Singleton, so the search service is built from the RestAdapter once and shared by every
      // screen that injects it.
      super("com.cyrodex.recipes.data.RecipeSearchService", true, "com.cyrodex.recipes.data.ApiModule", "provideRecipeSearchService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the RestAdapter here makes the graph link the whole chain, down to the
      // application, before this service can be fetched.
      getBindings.add(restAdapter);
    }

    @Override public RecipeSearchService get() {
      return module.provideRecipeSearchService(restAdapter.get());
    }
  }
}
