/*
 * Runs the share bar end to end under Robolectric against the stub server. The bar is tested on
 * the details screen and on the result cards, together with the favourites screen and the
 * Pinterest screen. Favourites and the shopping list are checked through FavoriteDao and the
 * shopping-list DAO over the test database, so UI clicks are confirmed by stored state. Share
 * targets are checked through the intents they start, read one at a time with awaitStarted. Every
 * test works on recipe r1, whose page URL is PAGE and whose ingredient count is read from the stub
 * server's own JSON file.
 */
package com.cyrodex.recipes.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.database;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.launch;
import static com.cyrodex.recipes.JobTestSupport.shoppingListDao;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.pinterest.PinterestActivity;
import com.cyrodex.recipes.pinterest.PinterestManager;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.stubserver.StubServer;
import com.google.gson.Gson;
import com.pinterest.android.pdk.PDKBoard;
import com.pinterest.android.pdk.PDKClient;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share bar on the details screen and on the cards, the favourites screen and the
 * Pinterest screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * The public page of r1. E-mail, WhatsApp and Pinterest are each expected to carry this URL.
     */
    private static final String PAGE = "http://localhost/pages/recipes/r1.html";

    /**
     * The details and results screens load r1 from the stub server, so it is started once before
     * the class runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    // The details screen's star keeps the recipe as a favourite, FavoritesActivity lists
    // it and opens it on a tap; the star again removes it.
    @Test
    public void detailsFavouriteIsListedOpenedAndRemoved() throws Exception {
        RecipeDetailsActivity details = openDetails();
        details.findViewById(R.id.share_favorites).performClick();
        // Storing the favourite is awaited, since the star's effect may land later than the click.
        await("the favourite", () -> favoriteDao().isFavorite(new Recipe("r1")));

        FavoritesActivity favorites = launch(FavoritesActivity.class, new Intent());
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.favoritesListView);
        // Waiting for exactly one row also shows that only r1 is a favourite at this point.
        await("the favourites list", () -> list.getAdapter().getItemCount() == 1);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Apple Cake", ((TextView) row.findViewById(R.id.recipeListName)).getText().toString());
        row.performClick();
        Intent open = shadowOf(favorites).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("r1", open.getStringExtra("recipeId"));
        assertEquals("http://localhost/recipes/r1.json", open.getStringExtra("recipe"));

        // A second click on the star removes the favourite. Here the removal is checked right
        // away, without waiting.
        details.findViewById(R.id.share_favorites).performClick();
        assertFalse(favoriteDao().isFavorite(new Recipe("r1")));
    }

    // The details screen adds all of the recipe's ingredients to the shopping list and
    // removes them again.
    @Test
    public void detailsShoppingListAddsAllIngredientsAndRemovesThem() throws Exception {
        RecipeDetailsActivity details = openDetails();
        details.findViewById(R.id.share_shoppinglist).performClick();
        // All stored shopping lists are collected into one list; exactly one entry is expected,
        // named after the recipe and carrying its id.
        List<ShoppingListItem> lists = shoppingListDao().readAllObjects().toList().toBlocking().single();
        assertEquals(1, lists.size());
        assertEquals("Apple Cake", lists.get(0).getName());
        assertEquals("r1", lists.get(0).getRecipeId());
        // Each ingredient of every block is added, so the count has to match the total that
        // ingredientCount reads from the stub JSON.
        assertEquals(ingredientCount(), lists.get(0).getIngredients().size());

        details.findViewById(R.id.share_shoppinglist).performClick();
        // A second click on the basket removes the recipe from the shopping list again.
        assertFalse(shoppingListDao().isRecipeInShoppingList(new Recipe("r1")));
    }

    // E-mail, WhatsApp and Pinterest each hand the recipe's page to their target.
    @Test
    public void detailsShareTargetsGetTheRecipePage() throws Exception {
        RecipeDetailsActivity details = openDetails();

        details.findViewById(R.id.share_email).performClick();
        // E-mail is wrapped in a chooser. The real mail intent is its EXTRA_INTENT, with the title
        // as subject and PAGE inside the text.
        Intent chooser = awaitStarted(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Apple Cake", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));

        details.findViewById(R.id.share_whatsapp).performClick();
        Intent whatsApp = awaitStarted(details);
        // WhatsApp gets an intent aimed at its package, with PAGE alone as the text.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(PAGE, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        details.findViewById(R.id.share_pinterest).performClick();
        Intent pin = awaitStarted(details);
        // Pinterest opens the app's own PinterestActivity with the title, image URL and page URL
        // as extras.
        assertEquals(PinterestActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("Apple Cake", pin.getStringExtra(PinterestActivity.RECIPE_TITLE));
        assertEquals("http://localhost/images/r1.png", pin.getStringExtra(PinterestActivity.RECIPE_IMAGE));
        assertEquals(PAGE, pin.getStringExtra(PinterestActivity.RECIPE_URL));
    }

    // On a card: the star keeps and removes the recipe, the basket adds and removes its
    // ingredients, e-mail gets its page; the favourites screen deletes a favourite on a long press
    // after the confirmation.
    @Test
    public void cardFavouriteAndShoppingListThenLongPressDeletesFavourite() throws Exception {
        SearchResultsActivity results = launch(SearchResultsActivity.class, new Intent().putExtra("search", "apple"));
        // The card and its share views are created after the search answers, so both are polled
        // before use.
        await("the card", () -> card(results) != null && card(results).findViewById(R.id.share_favorites) != null);
        View card = card(results);
        // The share bar is hidden until its button is clicked; share_root then becomes visible.
        card.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.share_root).getVisibility());
        card.findViewById(R.id.share_favorites).performClick();
        card.findViewById(R.id.share_shoppinglist).performClick();
        await("the favourite", () -> favoriteDao().isFavorite(new Recipe("r1")));
        await("the shopping list", () -> shoppingListDao().isRecipeInShoppingList(new Recipe("r1")));
        assertEquals(ingredientCount(),
                shoppingListDao().readAllObjects().toBlocking().first().getIngredients().size());
        card.findViewById(R.id.share_shoppinglist).performClick();
        assertFalse(shoppingListDao().isRecipeInShoppingList(new Recipe("r1")));
        card.findViewById(R.id.share_favorites).performClick();
        assertFalse(favoriteDao().isFavorite(new Recipe("r1")));
        card.findViewById(R.id.share_favorites).performClick();
        // The favourite is added again, so the favourites screen below has one row to delete.
        await("the favourite again", () -> favoriteDao().isFavorite(new Recipe("r1")));
        card.findViewById(R.id.share_email).performClick();
        // Started intents are queued per activity. This one comes from the results screen the card
        // lives in.
        Intent mail = awaitStarted(results).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));

        FavoritesActivity favorites = launch(FavoritesActivity.class, new Intent());
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.favoritesListView);
        await("the favourites list", () -> list.getAdapter().getItemCount() == 1);
        idle();
        // A long press asks for confirmation in a dialog tagged "removeFavorite". The delete
        // happens only after its OK.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        DialogFragment confirm = (DialogFragment) favorites.getSupportFragmentManager().findFragmentByTag("removeFavorite");
        assertNotNull(confirm);
        confirm.getDialog().findViewById(R.id.dialogOkButton).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Once the list is empty, the empty view is shown and r1 is no longer stored as a
        // favourite.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.favoritesListEmptyView).getVisibility());
        assertFalse(favoriteDao().isFavorite(new Recipe("r1")));
    }

    // The Pinterest screen logs in, lists the user's boards and pins the recipe to the
    // tapped board, then closes.
    @Test
    public void pinterestLogsInListsBoardsAndPinsToTheTappedBoard() throws Exception {
        Intent intent = new Intent().putExtra(PinterestActivity.RECIPE_TITLE, "Apple Cake")
                .putExtra(PinterestActivity.RECIPE_IMAGE, "http://localhost/images/r1.png")
                .putExtra(PinterestActivity.RECIPE_URL, PAGE);
        PinterestActivity first = launch(PinterestActivity.class, new Intent(intent));
        // On the first launch, the login is awaited by waiting for the board layout. With no
        // boards yet, the no-boards text is shown.
        await("the login", () -> first.findViewById(R.id.pinterestBoardLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, first.findViewById(R.id.pinterestNoBoardsText).getVisibility());

        // The two boards are created through the manager outside the UI, in the order Cakes then
        // Dinner.
        PinterestManager manager = new PinterestManager(PDKClient.getInstance());
        manager.createBoard("Cakes", "").toBlocking().single();
        manager.createBoard("Dinner", "").toBlocking().single();

        // A fresh launch reads the boards again and lists both.
        PinterestActivity activity = launch(PinterestActivity.class, new Intent(intent));
        ListView boards = (ListView) activity.findViewById(R.id.pinterestBoardList);
        await("the boards", () -> boards.getAdapter() != null && boards.getAdapter().getCount() == 2);
        assertEquals("Apple Cake", ((TextView) activity.findViewById(R.id.pinterestPinTitle)).getText().toString());
        assertEquals("Dinner", ((TextView) boards.getAdapter().getView(1, null, boards)
                .findViewById(R.id.boardName)).getText().toString());
        // Position 1 is Dinner. The tap pins the recipe there, and the screen finishes once the
        // pin is done.
        boards.performItemClick(null, 1, 1);
        await("the pin", activity::isFinishing);

        List<PDKBoard> after = manager.getBoards().toBlocking().single().getBoardList();
        // Only the tapped board gets the recipe image; Cakes keeps a null image URL. This relies
        // on the boards coming back in creation order.
        assertEquals(null, after.get(0).getImageUrl());
        assertEquals("http://localhost/images/r1.png", after.get(1).getImageUrl());
    }

    // ---- helpers ----

    private static RecipeDetailsActivity openDetails() throws Exception {
        // Opens the details screen the way a tap on a card or row would, with the id and the JSON
        // URL of r1.
        RecipeDetailsActivity details = launch(RecipeDetailsActivity.class, new Intent()
                .putExtra("recipeId", "r1").putExtra("recipe", "http://localhost/recipes/r1.json"));
        // The star only gets its click listener once the recipe has loaded, so the test waits for
        // it before any share click.
        await("the recipe", () -> details.findViewById(R.id.share_favorites).hasOnClickListeners());
        details.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.share_root).getVisibility());
        return details;
    }

    /** The number of ingredient lines of r1 in the stub server's recipe. */
    private static int ingredientCount() throws Exception {
        // The path is relative to the working directory, so the tests expect to run from the
        // project root where stubs/server lives.
        String json = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/www/recipes/r1.json")), "UTF-8");
        Recipe recipe = new Gson().fromJson(json, Recipe.class);
        int count = 0;
        // Sums the ingredient lines over all blocks. For example, blocks of 3 and 5 lines give 8.
        for (com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock block : recipe.getIngredientBlocks()) {
            count += block.getIngredients().length;
        }
        return count;
    }

    /**
     * Returns null when no card at position 0 exists yet, instead of throwing, so the caller can
     * poll on it.
     */
    private static View card(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecipeFragment && fragment.getArguments().getInt("num") == 0) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * A new DAO over the shared test database is built on each call, so every read sees the stored
     * state.
     */
    private static FavoriteDao favoriteDao() {
        return new FavoriteDao(database());
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        // A one-slot array holds the intent, because the lambda can only capture effectively final
        // locals. getNextStartedActivity removes the intent from the queue, so the condition has
        // to keep the one it found.
        final Intent[] started = new Intent[1];
        await("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
