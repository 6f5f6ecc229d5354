/*
 * Shows video recipes as a search-results screen built on BaseResultsActivity. It supplies only
 * the parts that differ: its layout, the search query, error handling, bottom-bar tab and
 * analytics identifiers.
 */
package com.cyrodex.recipes.video;

import android.content.Intent;
import android.os.Bundle;

import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.Response;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Action1;

public class VideoRecipesActivity extends BaseResultsActivity {

  @Override protected void onInflateLayout(final Bundle savedInstanceState) {
    getLayoutInflater().inflate(R.layout.activity_video_recipes, container);
  }

  @Override protected Observable<Response> getRecipeSearchResult(final Intent intent) {
    // Asks the search service for recipes that have a video, newest publication first, passing 100
    // as the third argument.
    return searchService.searchRecipes("has_video:1", "publication_date:desc", 100);
  }

  @Override protected Action1<Throwable> onHandleResultsThrowable() {
    return new Action1<Throwable>() {
      @Override public void call(final Throwable throwable) {
        // Every search failure, whatever its type, ends in the same not-found dialog.
        noRecipesAvailableDialog(getString(R.string.recipes_not_found_message));
      }
    };
  }

  @Override protected int getBottomBarSelection() {
    return 0;
  }

  @Override protected String getGoogleAnalyticsPath() {
    return getString(R.string.ga_video_recipes);
  }

  @Override protected String getDynamicKey() {
    return "VideoRecipes";
  }

  @Override public Serializable getAnalyticsPath() {
    return AnalyticsPath.VIDEO;
  }
}
