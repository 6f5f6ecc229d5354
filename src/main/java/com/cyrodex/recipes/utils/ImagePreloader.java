package com.cyrodex.recipes.utils;

import android.text.TextUtils;

import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

import timber.log.Timber;

/**
 * Fetches the images of a result list into Picasso's caches before the list is shown. Runs on the
 * subscriber's scheduler (never the main thread); an image that fails is skipped.
 */
public final class ImagePreloader {

    private ImagePreloader() {
    }

    public static Observable<List<RecipeSearchResult>> preLoadImage(final Picasso picasso,
            final List<RecipeSearchResult> results) {
        return Observable.fromCallable(new Callable<List<RecipeSearchResult>>() {
            @Override
            public List<RecipeSearchResult> call() {
                for (RecipeSearchResult result : results) {
                    String image = result.get_source() == null ? null : result.get_source().getImage();
                    if (TextUtils.isEmpty(image)) {
                        continue;
                    }
                    try {
                        picasso.load(image).get();
                    } catch (IOException | RuntimeException e) {
                        Timber.w(e, "Image not preloaded: %s", image);
                    }
                }
                return results;
            }
        });
    }
}
