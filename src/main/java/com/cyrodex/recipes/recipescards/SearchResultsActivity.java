/*
 * Search results screen that turns the launching intent into a recipe search request and maps the
 * analytics path extra to a tracking label. The base activity calls getRecipeSearchResult with the
 * intent. That method sets searchType, and for occasions the occasion name and title, as side
 * effects before it returns the observable from searchService. Spinner searches send a query body
 * built from category, subcategory and preparation. Every other search sends a single encoded
 * query string, with a publication_date:desc sort argument and 1000 as the last argument.
 */
package com.cyrodex.recipes.recipescards;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.data.RecipeSearchQueryProvider;
import com.cyrodex.recipes.data.query.Spinner;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.Response;

import java.io.Serializable;

import retrofit.mime.TypedString;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class SearchResultsActivity extends BaseResultsActivity {

    @Override
    protected void onInflateLayout(Bundle savedInstanceState) {

        // The two splits bracket the inflation so that its duration appears in the timing log.
        timingLogger.addSplit("onInflateLayout start");

        getLayoutInflater().inflate(com.cyrodex.recipes.R.layout.activity_new_recipes, container);

        timingLogger.addSplit("onInflateLayout stop");
    }

    @Override
    protected Observable<Response> getRecipeSearchResult(Intent intent) {

        Observable<Response> result;
        // OTHER remains the type for special searches and category searches.
        searchType = SearchType.OTHER;
        // The spinner flag is checked first, so it wins over any occasion, special or search
        // extra.
        if (intent.getBooleanExtra("spinner", false)) {
            searchType = SearchType.SPINNER;
            String category = intent.getStringExtra("category");
            String subcategory = intent.getStringExtra("subcategory");
            String preparation = intent.getStringExtra("preparation");

            Spinner spinnerQuery = new Spinner(category, subcategory, preparation);
            String body = RecipeSearchQueryProvider.spinnerQuery(spinnerQuery);
            Log.d("Recipe", "Request body: " + body);
            TypedString typedString = new TypedString(body);
            result = searchService.searchRecipesQuery(typedString);
        } else {
            String query;

            // occasion search
            if (intent.getStringExtra("occasion") != null) {
                searchType = SearchType.OCCASION;
                // searchOccassionName keeps the encoded form, not the raw extra.
                searchOccassionName = encode(intent.getStringExtra("occasion"));
                searchOccassionTitle = intent.getStringExtra("occasionTitle");
                query = "occasion:" + searchOccassionName;
            }
            // special search
            else if (intent.getStringExtra("special") != null) {
                // A special search leaves searchType as OTHER.
                query = "keywords:" + encode(intent.getStringExtra("special"));
            }
            // search
            else if (intent.getStringExtra("search") != null) {
                searchType = SearchType.SEARCH;
                // A non-empty term gets "*" appended before encode, so "pasta" is sent as
                // encode("pasta*"). An empty term is encoded as it is.
                query = "".equals(intent.getStringExtra("search")) ? encode(intent.getStringExtra("search")) : encode(intent.getStringExtra("search") + "*");
            } else {
                // When none of the recognised extras is present, the query is built from the
                // category fields, and encode is not applied here.
                query = RecipeHelper.generateQuery(
                        intent.getStringExtra("category"),
                        intent.getStringExtra("subcategory"),
                        intent.getStringExtra("preparation")
                );
            }

            // encode spaces as %20 instead of +
            query = query.replace("+", "%20");

            result = searchService.searchRecipesEncodedQuery(query, "publication_date:desc", 1000);
        }
        return result;
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        // Any failure gives null: extras may be missing, the value may not be an AnalyticsPath, or
        // a null value may reach the switch and throw.
        try {
            AnalyticsPath analyticsPath = (AnalyticsPath) getIntent().getExtras().get(getString(com.cyrodex.recipes.R.string.ga_path));
            String analytics;
            switch (analyticsPath) {
                case OCCASION:
                    analytics = getString(com.cyrodex.recipes.R.string.ga_occasion_search);
                    break;
                case SEARCH_SIDEBAR:
                    analytics = getString(com.cyrodex.recipes.R.string.ga_sidebar_search);
                    break;
                case SCANNER:
                    analytics = getString(com.cyrodex.recipes.R.string.ga_scanner_search);
                    break;
                case SPINNER:
                    analytics = getString(com.cyrodex.recipes.R.string.ga_spinner_search);
                    break;
                case SPECIAL:
                    analytics = getString(com.cyrodex.recipes.R.string.ga_special_search);
                    break;
                default:
                    // Any enum value without its own case gets this fixed fallback label.
                    analytics = "search result wrong track";
                    break;
            }
            return analytics;
        } catch (Exception e) {
            Timber.d("tracked as: eh, nothing here :(");
            return null;
        }
    }

    @Override
    public Serializable getAnalyticsPath() {
        // Returns the same extra that getGoogleAnalyticsPath reads, but without mapping it and
        // without catching exceptions.
        return (Serializable) getIntent().getExtras().get(getString(com.cyrodex.recipes.R.string.ga_path));
    }

    /**
     * Handle override usage vs super()
     */
    @Override
    public void onBackPressed() {
        superBackPressed();
    }

    private String and() {
        return "%20AND%20";
    }


    @Override
    protected int getDrawerSelection() {
        return -1;
    }

    @Override
    protected String getDynamicKey() {
        return "SearchResults";
    }

    @Override
    protected Action1<Throwable> onHandleResultsThrowable() {
        return null;
    }
}
