/*
 * Runs the app's search screens end to end under Robolectric against the stub search server. The
 * screens covered are the home picker, the drawer field, occasion, category, special and text
 * queries, typed search, new recipes and video recipes. A typical test launches a screen with the
 * extras a caller would send, or relaunches the intent a click produced, then waits for results
 * before reading them. The helpers read cards through the RecipeFragments in the fragment manager
 * and read rows through the RecyclerView's attached children. Counts and titles such as "Apple
 * Cake" come from the stub server's data.
 */
package com.cyrodex.recipes.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.awaitResults;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.launch;
import static com.cyrodex.recipes.JobTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.stubserver.StubServer;
import com.cyrodex.recipes.video.VideoRecipesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The search jobs end to end: the app's screens against the stub search server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Every test here talks to the stub server, so it is started once before the class runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    // The home picker's search (default baking / cakes / all) opens the results of its POST query.
    @Test
    public void homePickerSearchShowsTheSpinnerQueryResults() throws Exception {
        SpinnerActivity home = launch(SpinnerActivity.class, new Intent());
        // The picker's defaults are used untouched, so the query is baking / cakes / all.
        home.findViewById(R.id.spinnerSearchButton).performClick();
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());

        // Relaunching the captured intent gives the results screen exactly the extras the picker
        // built.
        SearchResultsActivity activity = launch(SearchResultsActivity.class, results);
        awaitResults(activity);
        // Two cards are expected for the default query, with Apple Cake first because the newest
        // comes first.
        assertEquals(2, pager(activity).getAdapter().getCount());
        assertEquals("Apple Cake", cardTitle(activity, 0));
    }

    // The drawer's search field searches the typed text.
    @Test
    public void drawerSearchFieldSearchesTheTypedText() throws Exception {
        SpinnerActivity home = launch(SpinnerActivity.class, new Intent());
        // The field is looked up inside the drawer's content, because the screen may hold another
        // view with the same id.
        EditText field = (EditText) home.findViewById(R.id.drawer_content).findViewById(R.id.searchEditText);
        field.setText("pumpkin");
        // An IME search action, not a button, triggers the search; the typed text travels as the
        // "search" extra.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchRecipeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("pumpkin", search.getStringExtra("search"));

        SearchRecipeActivity screen = launch(SearchRecipeActivity.class, search);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.searchRecipeRecyclerView);
        // The adapter may still be null right after launch, so both null and empty are waited out.
        await("the drawer search's hits", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The idle lets the list lay out its rows, so that position 0 has a view holder.
        idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pumpkin Soup", ((TextView) first.findViewById(R.id.recipeListName)).getText().toString());
    }

    // An occasion search: count header, cards with indicator and arrows, the switch to the list,
    // and a tap on a row opening the recipe's details.
    @Test
    public void occasionResultsBrowseCardsAndListAndOpenDetails() throws Exception {
        // The analytics path extra is keyed by the ga_path string resource, and its value marks
        // the search as an occasion search.
        Intent intent = new Intent().putExtra("occasion", "birthday").putExtra("occasionTitle", "birthday")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.ga_path), AnalyticsPath.OCCASION);
        SearchResultsActivity activity = launch(SearchResultsActivity.class, intent);
        awaitResults(activity);

        // The header joins the count with the occasion title, shown as "Birthday" though
        // "birthday" was sent.
        assertEquals("2 recipes for Birthday", text(activity, R.id.headerTextView));
        assertEquals("1 of 2", text(activity, R.id.recipeOrderedNumber));
        assertEquals("Apple Cake", cardTitle(activity, 0));
        // On the first card the left arrow is hidden. The right arrow moves the pager one step and
        // the indicator goes from "1 of 2" to "2 of 2".
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recipeSliderLeftArrow).getVisibility());
        activity.findViewById(R.id.recipeSliderRightArrow).performClick();
        idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("2 of 2", text(activity, R.id.recipeOrderedNumber));
        assertEquals("Vanilla Pudding", cardTitle(activity, 1));

        // The action-bar switch swaps the pager for the list view: the list becomes VISIBLE and
        // the pager GONE.
        activity.findViewById(R.id.actionBarSwitch).performClick();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.searchResultsRecyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, pager(activity).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        // The second row is r6. The details intent carries its id and a JSON URL built as
        // recipes/<id>.json on the stub host.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("r6", details.getStringExtra("recipeId"));
        assertEquals("http://localhost/recipes/r6.json", details.getStringExtra("recipe"));
    }

    // Category fallback (exact time), special and text queries each find their recipes, newest
    // first.
    @Test
    public void resultsScreenRunsEachKindOfQuery() throws Exception {
        // A category search with a preparation of "60" uses the exact time and finds only one
        // recipe.
        assertResults(new Intent().putExtra("category", "baking").putExtra("subcategory", "cakes")
                .putExtra("preparation", "60"), 1, "Easter Lamb Cake");
        assertResults(new Intent().putExtra("special", "summer"), 2, "Tomato Pasta");
        assertResults(new Intent().putExtra("search", "lemon ice"), 1, "Lemon Ice Cream");
    }

    // A search without hits shows the no-results dialog; its OK leads home.
    @Test
    public void searchWithoutHitsShowsDialogWhoseOkLeadsHome() throws Exception {
        // "zzz" matches nothing in the stub data, which leads to the no-results dialog.
        SearchResultsActivity activity = launch(SearchResultsActivity.class, new Intent().putExtra("search", "zzz"));
        await("the no-results dialog", () -> dialog(activity) != null);
        // The dialog's views are read through its window's decor view.
        View dialogView = dialog(activity).getDialog().getWindow().getDecorView();
        assertEquals(activity.getString(R.string.recipes_not_found_spinner_message),
                ((TextView) dialogView.findViewById(R.id.dialogMessage)).getText().toString());
        // OK on the no-results dialog goes home to SpinnerActivity.
        dialogView.findViewById(R.id.dialogOkButton).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpinnerActivity.class.getName(), home.getComponent().getClassName());
    }

    // A results screen left while it has no cards saves its state.
    @Test
    public void resultsScreenWithoutCardsSavesItsState() throws Exception {
        // The component is set on the intent and an ActivityController is used instead of launch.
        // That lets the test drive pause, save and stop itself.
        Intent intent = new Intent().putExtra("search", "zzz")
                .setClassName(RuntimeEnvironment.getApplication(), SearchResultsActivity.class.getName());
        ActivityController<SearchResultsActivity> controller =
                Robolectric.buildActivity(SearchResultsActivity.class, intent).setup();
        await("the no-results dialog", () -> dialog(controller.get()) != null);
        Bundle state = new Bundle();
        // The steps follow the lifecycle order: pause, then save the state into the bundle, then
        // stop.
        controller.pause().saveInstanceState(state).stop();
        // The test only checks that something was saved, not what was saved.
        assertFalse(state.isEmpty());
    }

    // A search typed while an earlier one is still unshown shows only its own hits.
    @Test
    public void newerTypedSearchReplacesTheEarlierOne() throws Exception {
        SearchRecipeActivity activity = launch(SearchRecipeActivity.class, new Intent());
        EditText field = (EditText) activity.findViewById(R.id.searchEditText);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.searchRecipeRecyclerView);
        field.setText("cake");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first search answers meanwhile; its hits wait for the main thread.
        Thread.sleep(2000);
        field.setText("pumpkin");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two idles drain the queued work. If the stale "cake" hits were applied, Apple Cake would
        // show up in the rows here.
        idle();
        idle();
        assertFalse(rowNames(list).contains("Apple Cake"));
        await("the second search's hits", () -> rowNames(list).contains("Pumpkin Soup"));
        // Exactly one row stays, so nothing of the earlier search was merged in.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // A typed search shows its hits under a count row; clear empties the field.
    @Test
    public void typedSearchListsHitsWithCountAndClears() throws Exception {
        SearchRecipeActivity activity = launch(SearchRecipeActivity.class, new Intent());
        EditText field = (EditText) activity.findViewById(R.id.searchEditText);
        field.setText("cake");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.searchRecipeRecyclerView);
        await("the typed search's hits", () -> list.getAdapter().getItemCount() > 0);
        idle();
        // Two items for "cake". The count text lives in the first row itself, next to the first
        // recipe's name, not in a separate row.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2 recipes", ((TextView) first.findViewById(R.id.countView)).getText().toString());
        assertEquals("Apple Cake", ((TextView) first.findViewById(R.id.recipeListName)).getText().toString());

        // The clear icon is visible while the field holds text. A click empties the field and
        // hides the icon again.
        View clear = activity.findViewById(R.id.deleteImageView);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    // The 20 newest recipes.
    @Test
    public void newRecipesShowsAllRecipesNewestFirst() throws Exception {
        NewRecipesActivity activity = launch(NewRecipesActivity.class, new Intent());
        awaitResults(activity);
        // The stub server holds eight recipes, and all of them are listed with the newest first.
        assertEquals("8 recipes", text(activity, R.id.headerTextView));
        assertEquals("Apple Cake", cardTitle(activity, 0));
    }

    // The recipes that have a video.
    @Test
    public void videoRecipesShowsOnlyRecipesWithVideo() throws Exception {
        VideoRecipesActivity activity = launch(VideoRecipesActivity.class, new Intent());
        awaitResults(activity);
        assertEquals("3 recipes", text(activity, R.id.headerTextView));
        // Each video card shows the video marker. Only the first card is checked.
        assertEquals(View.VISIBLE, cardView(activity, 0).findViewById(R.id.hasVideoImageView).getVisibility());
    }

    // ---- helpers ----

    private void assertResults(Intent intent, int count, String newest) throws Exception {
        SearchResultsActivity activity = launch(SearchResultsActivity.class, intent);
        awaitResults(activity);
        // The intent's URI is the failure message, so a failing case tells which of the queries it
        // was.
        assertEquals(intent.toUri(0), count, pager(activity).getAdapter().getCount());
        assertEquals(intent.toUri(0), newest, cardTitle(activity, 0));
    }

    /**
     * Only children attached to the RecyclerView are read, so rows not yet laid out are missing
     * from the names.
     */
    private static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.recipeListName)).getText().toString());
        }
        return names;
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.recipesPager);
    }

    private static View cardView(FragmentActivity activity, int position) {
        // Cards are RecipeFragments whose "num" argument is their position. The pager may hold
        // only some of them, so a card not created yet ends in an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecipeFragment && fragment.getArguments().getInt("num") == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no card at " + position);
    }

    private static String cardTitle(FragmentActivity activity, int position) {
        return ((TextView) cardView(activity, position).findViewById(R.id.recipeTitle)).getText().toString();
    }

    /**
     * Returns null until the "NoRecipes" dialog has been added, which is what the await calls poll
     * on.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoRecipes");
    }
}
