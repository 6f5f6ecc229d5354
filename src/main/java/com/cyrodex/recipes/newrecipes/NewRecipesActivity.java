/*
 * Shows the newest recipes in the results screen of BaseResultsActivity by filling in the hooks
 * the base class needs: layout, search request, error handling, bottom bar selection and analytics
 * paths.
 */
package com.cyrodex.recipes.newrecipes;

import android.content.Intent;
import android.os.Bundle;

import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.Response;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class NewRecipesActivity extends BaseResultsActivity {

  @Override
  protected void onInflateLayout(Bundle savedInstanceState) {
    // Inflates into the inherited container rather than calling setContentView.
    getLayoutInflater().inflate(R.layout.activity_new_recipes, container);
  }

  @Override
  protected Observable<Response> getRecipeSearchResult(Intent intent) {
    // The intent is ignored, so every launch runs the same search: query "*:*", sorted by
    // "publication_date:desc", limited to 20 results.
    return searchService.searchRecipes("*:*", "publication_date:desc", 20);
  }

  @Override
  protected Action1<Throwable> onHandleResultsThrowable() {
    return new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        // A failed search shows the not-found dialog first, then logs the throwable.
        noRecipesAvailableDialog(getString(R.string.recipes_not_found_message));
        Timber.e(throwable, "new recipes error");
      }
    };
  }

  @Override
  protected int getBottomBarSelection() {
    return BottomBarItems.NEW_RECIPES.id;
  }

  @Override
  protected String getDynamicKey() {
    return "SearchResults";
  }

  @Override
  protected String getGoogleAnalyticsPath() {
    return getString(R.string.ga_new_recipes);
  }

  @Override
  public Serializable getAnalyticsPath() {
    return AnalyticsPath.NEW_RECIPES;
  }
}
