package com.cyrodex.recipes.special;

import android.os.Bundle;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;

/**
 * The current special: the results screen for the special's keyword (R.string.special_keyword),
 * handed on as the "special" extra that SearchResultsActivity turns into a keywords query.
 */
public class SpecialActivity extends SearchResultsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which reads the analytics path, and before onPostCreate,
        // which builds the query from the extras.
        getIntent().putExtra("special", getString(R.string.special_keyword));
        getIntent().putExtra(getString(R.string.ga_path), AnalyticsPath.SPECIAL);
        super.onCreate(savedInstanceState);
    }
}
