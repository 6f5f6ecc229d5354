/*
 * Serves recipe details in two stages. First a source is chosen: a caller-given unid and URL, a
 * random search hit, or a share lookup by unid. Then loadRecipe tries a synchronous HTTP download
 * and falls back to RecipeDatabase. Work runs on the io scheduler and results reach the observer
 * on the main thread. The only shared state is the injected collaborators, so the singleton keeps
 * nothing between calls.
 */
package com.cyrodex.recipes.data;

import android.text.TextUtils;

import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Loads recipe-detail JSON: from its URL while online, keeping each loaded recipe in
 * RecipeDatabase, and from RecipeDatabase when offline or when the download fails. Every result is
 * delivered on the main thread.
 */
@Singleton
public class RecipeHandler {
    /** How many recipes the random pick chooses from. */
    private static final int RANDOM_POOL_SIZE = 1000;
    /** Further picks when a pick is out of season (RecipeHelper.validate). */
    private static final int RANDOM_RETRIES = 10;

    /**
     * Runs the synchronous detail download in download(); the search calls go through
     * searchService instead.
     */
    private final OkHttpClient client;
    private final Gson gson;
    /**
     * Written after each successful download and read by unid when the download is skipped or
     * fails.
     */
    private final RecipeDatabase recipeDatabase;
    private final RecipeSearchService searchService;
    /**
     * Decides whether loadRecipe tries the network at all; when offline it reads straight from the
     * cache.
     */
    private final ConnectionStateMonitor connectionState;

    @Inject
    public RecipeHandler(OkHttpClient client, Gson gson, RecipeDatabase recipeDatabase,
            RecipeSearchService searchService, ConnectionStateMonitor connectionState) {
        this.client = client;
        this.gson = gson;
        this.recipeDatabase = recipeDatabase;
        this.searchService = searchService;
        this.connectionState = connectionState;
    }

    /**
     * Emits the recipe once, or an error when it can neither be downloaded nor read from the
     * cache.
     */
    public Subscription getRecipe(String unid, String recipeUrl, Observer<Recipe> observer) {
        // Nothing runs until this subscribe. Unsubscribing the returned Subscription makes
        // loadRecipe drop its result instead of emitting it.
        return loadRecipe(unid, recipeUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Picks a random recipe of the search index (one that RecipeHelper.validate accepts, so no
     * Christmas recipe out of season), reports its recipe URL to urlListener and loads it.
     */
    public Subscription getRandomRecipe(Observer<Recipe> observer, final UrlListener urlListener) {
        // Fetches the newest RANDOM_POOL_SIZE hits by publication_date, picks one at random, then
        // searches again by its unid to get the full source used by RecipeHelper.validate.
        return searchService.searchRecipes("*:*", "publication_date:desc", RANDOM_POOL_SIZE)
                .flatMap(new Func1<Response, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Response response) {
                        RecipeSearchResult[] hits = response.getHits().getHits();
                        // With zero hits, nextInt(0) throws IllegalArgumentException. Rx turns
                        // this into an error, which the retry below handles like any other.
                        String unid = hits[RecipeDetailsActivity.RANDOM.nextInt(hits.length)]
                                .get_source().getUnid();
                        return searchService.searchRecipesEncodedQuery("unid:" + RecipeHelper.encode(unid));
                    }
                })
                .flatMap(new Func1<Response, Observable<Source>>() {
                    @Override
                    public Observable<Source> call(Response response) {
                        if (!RecipeHelper.validate(response)) {
                            // The error makes retry resubscribe to the whole chain above it, so a
                            // fresh pool is fetched and a new random recipe is drawn.
                            return Observable.error(new IllegalStateException("recipe out of season"));
                        }
                        // Index 0 is the hit of the unid search; the pick is assumed to exist
                        // there.
                        return Observable.just(response.getHits().getHits()[0].get_source());
                    }
                })
                .retry(RANDOM_RETRIES)
                .doOnNext(new Action1<Source>() {
                    @Override
                    public void call(Source source) {
                        // Runs before both the recipe load and the final observeOn, so the
                        // listener learns the URL on a background thread, ahead of the recipe
                        // itself.
                        urlListener.updateUrl(source.getRecipeUrl());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Source, Observable<Recipe>>() {
                    @Override
                    public Observable<Recipe> call(Source source) {
                        // The source's unid lets loadRecipe fall back to the cached copy when the
                        // download fails.
                        return loadRecipe(source.getUnid(), source.getRecipeUrl());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The recipe's public web page, as its search hit names it; the recipe URL when the hit has
     * none. The request ends with compositeSubscription.
     */
    public void getRecipeShareUrl(final Recipe recipe, final String recipeUrl, Observer<String> observer,
            CompositeSubscription compositeSubscription) {
        // Deferring builds the search call only when subscribed, on the io scheduler, so
        // recipe.getUnid() is read at that time.
        compositeSubscription.add(Observable.defer(new Func0<Observable<Response>>() {
                    @Override
                    public Observable<Response> call() {
                        return searchService.searchRecipesEncodedQuery("unid:" + RecipeHelper.encode(recipe.getUnid()));
                    }
                })
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        RecipeSearchResult[] hits = response.getHits().getHits();
                        // An empty hit list, or a hit without url, falls through to recipeUrl.
                        String url = hits.length > 0 ? hits[0].get_source().getUrl() : null;
                        if (TextUtils.isEmpty(url)) {
                            url = recipeUrl;
                        }
                        if (TextUtils.isEmpty(url)) {
                            // Thrown inside map, so it reaches the observer's onError rather than
                            // the caller.
                            throw new IllegalStateException("no share url for " + recipe.getUnid());
                        }
                        return url;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Runs once per subscription on the subscribing thread, blocking on network and disk. Try the
     * download only when a URL exists and the network is up, then the database by unid. Emit one
     * recipe or one error.
     */
    private Observable<Recipe> loadRecipe(final String unid, final String recipeUrl) {
        return Observable.create(new Observable.OnSubscribe<Recipe>() {
            @Override
            public void call(Subscriber<? super Recipe> subscriber) {
                Recipe recipe = null;
                if (recipeUrl != null && connectionState.isNetworkAvailable()) {
                    try {
                        recipe = download(recipeUrl);
                        // Only a parsed, non-null recipe is persisted; download throws before
                        // returning null.
                        recipeDatabase.persistObject(recipe);
                    } catch (IOException | JsonParseException e) {
                        // Download failures are logged and swallowed here so the database fallback
                        // below still runs.
                        Timber.w(e, "recipe download failed: %s", recipeUrl);
                    }
                }
                if (recipe == null && unid != null) {
                    // Also reached when recipeUrl is null or the device is offline, without any
                    // network attempt.
                    recipe = recipeDatabase.readObject(unid);
                }
                // After an unsubscribe the fetched recipe is discarded, with no onNext or onError.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (recipe == null) {
                    // Example: offline with unid "42" not in RecipeDatabase gives this
                    // IOException. With unid null and a failed download, the message contains
                    // "null".
                    subscriber.onError(new IOException("recipe " + unid + " is neither online nor cached"));
                } else {
                    subscriber.onNext(recipe);
                    subscriber.onCompleted();
                }
            }
        });
    }

    private Recipe download(String recipeUrl) throws IOException {
        // execute() blocks the calling thread; only loadRecipe's subscription, on the io
        // scheduler, calls it.
        com.squareup.okhttp.Response response = client.newCall(new Request.Builder().url(recipeUrl).build()).execute();
        try {
            if (!response.isSuccessful()) {
                // Non-2xx statuses become IOException, which loadRecipe catches and answers with
                // the database fallback.
                throw new IOException("HTTP " + response.code() + " for " + recipeUrl);
            }
            // Gson parses straight from the body's character stream, and a JSON syntax error
            // surfaces as JsonParseException.
            Recipe recipe = gson.fromJson(response.body().charStream(), Recipe.class);
            if (recipe == null) {
                // fromJson yields null for an empty body; this turns that into a download failure.
                throw new IOException("empty recipe at " + recipeUrl);
            }
            return recipe;
        } finally {
            // Closing the body in finally releases the connection on success, on a bad status and
            // on a parse error.
            response.body().close();
        }
    }
}
