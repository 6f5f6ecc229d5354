/*
 * Builds the three singletons behind the recipe search client. The endpoint is read from a string
 * resource, the REST adapter sends its calls through the shared OkHttp client and converts JSON
 * with the shared Gson, and RecipeSearchService is generated from that adapter.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.R;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.net.URI;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * The search server's REST adapter. Its host comes from the string resource server_base_url.
 */
@Module(complete = false, library = true)
public final class ApiModule {

    @Provides
    @Singleton
    DynamicEndpoint provideEndpoint(DrCyrodexApplication app) {
        DynamicEndpoint endpoint = new DynamicEndpoint();
        // URI.create throws IllegalArgumentException when the resource text is not a valid URI, so
        // a malformed value fails while this provider runs.
        endpoint.setCurrentEndpoint(URI.create(app.getString(R.string.server_base_url)));
        return endpoint;
    }

    @Provides
    @Singleton
    RestAdapter provideRestAdapter(DynamicEndpoint endpoint, OkHttpClient client, Gson gson) {
        // The endpoint object passed here is the same singleton provideEndpoint returns.
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(client))
                .setConverter(new GsonConverter(gson))
                .build();
    }

    @Provides
    @Singleton
    RecipeSearchService provideRecipeSearchService(RestAdapter restAdapter) {
        // Retrofit returns a proxy of the interface; each call builds a request from the method's
        // annotations.
        return restAdapter.create(RecipeSearchService.class);
    }
}
