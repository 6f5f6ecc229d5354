/*
 * Drives the shopping-list screen under Robolectric through adding, opening, editing and deleting
 * lists, then relaunches it to check what storage kept; two more tests call the DAO directly. The
 * UI steps share one pattern: a footer click opens a dialog, the test finds that dialog by its
 * fragment tag, fills its text field, presses OK and idles the main looper so saves and reloads
 * finish. Rows are read straight from the ListView's adapter, with header and footer views
 * skipped, because nothing is drawn. The DAO tests block on each returned observable so each save
 * is done before the next call.
 */
package com.cyrodex.recipes.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.shoppingListDao;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.shoppinglist.ShoppingListActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The shopping list screen, and the storage rules its jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListJobsTest {

    // Add a list (an empty name adds nothing), open it, add an item, tick it, delete it after
    // the confirmation, go back; after a restart of the screen the list is still there with its
    // ticked item, is deleted after the confirmation, and back from the overview leads home.
    @Test
    public void listsAreAddedOpenedEditedDeletedAndKeptAcrossARestart() throws Exception {
        // The controller is kept so the same activity can later be paused, stopped and destroyed
        // before the relaunch.
        ActivityController<ShoppingListActivity> controller = launch();
        ShoppingListActivity activity = controller.get();
        ListView list = list(activity);
        // With no list open, adapter position 0 is the details header, and it shows the empty
        // label.
        assertEquals(activity.getString(R.string.shopping_list_empty_label), detailsName(list));

        // In the overview the footer adds a list through the dialog tagged "AddSl"; inside a list
        // it adds an item through the one tagged "AddIngredientDialogFragment".
        footer(activity).performClick();
        enterInDialog(activity, "AddSl", "");
        // An empty name must add no row: the count minus the header count stays 0.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        footer(activity).performClick();
        enterInDialog(activity, "AddSl", "Weekend");
        // The new list shows up only after a background save and reload, so this polls up to 10 s
        // every 200 ms; once a list exists the header is gone, so the count is 1 with 0 headers.
        await("the new list", () -> list.getAdapter().getCount() == 1 && list.getHeaderViewsCount() == 0, 10000, 200);

        // With no header, position 0 is the new list; clicking it opens that list.
        list.performItemClick(null, 0, 0);
        assertEquals("Weekend", detailsName(list));
        // The back arrow shows only while a list is open; it is checked as GONE again after going
        // back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingListBackImage).getVisibility());
        footer(activity).performClick();
        enterInDialog(activity, "AddIngredientDialogFragment", "Milk");
        footer(activity).performClick();
        enterInDialog(activity, "AddIngredientDialogFragment", "Eggs");
        assertEquals(Arrays.asList("Milk", "Eggs"), rowTexts(list));

        ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.shoppingListIngredientCheckbox))
                .setChecked(true);
        // The tick above went to adapter position 2, Eggs (header 0, Milk 1); this long press at
        // position 1 targets Milk, and it is removed only once the "NoRecipes" dialog is
        // confirmed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        confirm(activity, "NoRecipes");
        assertEquals(Arrays.asList("Eggs"), rowTexts(list));

        // Back inside a list returns to the overview rather than leaving the screen, so the first
        // row is the list name again.
        activity.onBackPressed();
        idle(200);
        assertEquals("Weekend", rowTexts(list).get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.shoppingListBackImage).getVisibility());
        // Destroying this activity and launching a new one proves the list and its tick come from
        // storage.
        controller.pause().stop().destroy();

        ShoppingListActivity restarted = launch().get();
        ListView restartedList = list(restarted);
        assertEquals(Arrays.asList("Weekend"), rowTexts(restartedList));
        restartedList.performItemClick(null, 0, 0);
        // Inside the reopened list the header sits at 0, so Eggs is at adapter position 1 and its
        // box must still be ticked.
        assertEquals(Arrays.asList("Eggs"), rowTexts(restartedList));
        assertTrue(((CheckBox) restartedList.getAdapter().getView(1, null, restartedList)
                .findViewById(R.id.shoppingListIngredientCheckbox)).isChecked());
        // The back image leads to the overview just as a back press does.
        restarted.findViewById(R.id.shoppingListBackImage).performClick();
        idle(200);

        // A long press on a list in the overview deletes the whole list after the same
        // confirmation, which brings the empty-label header back.
        restartedList.getOnItemLongClickListener().onItemLongClick(restartedList, null, 0, 0);
        confirm(restarted, "NoRecipes");
        assertEquals(restarted.getString(R.string.shopping_list_empty_label), detailsName(restartedList));
        // Back from the overview leaves the screen; the shadow records the started intent, which
        // must name the home SpinnerActivity.
        restarted.onBackPressed();
        assertEquals(SpinnerActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    // The screen saves its selected list again on every change: a list that has a row id is
    // updated, only a list without one is inserted, and the ticks are stored with the items.
    @Test
    public void daoUpdatesAKnownListAndInsertsANewOne() {
        // persistObject returns an observable; blocking on single waits for the one saved list.
        ShoppingListDao dao = shoppingListDao();
        List<Ingredient> ingredients = new ArrayList<>(Arrays.asList(new Ingredient("Flour")));
        ShoppingListItem saved = dao.persistObject(new ShoppingListItem("r1", "Apple Cake", "", ingredients))
                .toBlocking().single();
        // A saved list gets a row id, so it is no longer -1.
        assertTrue(saved.getId() != -1);

        // The returned object carries the row id, so the second save must update the stored list:
        // the count stays at 2, not 3.
        saved.getIngredients().get(0).setChecked(true);
        saved.getIngredients().add(new Ingredient("Sugar"));
        dao.persistObject(saved).toBlocking().single();
        // An empty recipe id marks the user's own list.
        dao.persistObject(new ShoppingListItem("", "Party", "", new ArrayList<Ingredient>())).toBlocking().single();

        // readAllObjects emits one item per list; toList collects them. The checks expect the
        // lists back in the order they were saved.
        List<ShoppingListItem> all = dao.readAllObjects().toList().toBlocking().single();
        assertEquals(2, all.size());
        assertEquals(saved.getId(), all.get(0).getId());
        assertEquals(2, all.get(0).getIngredients().size());
        assertTrue(all.get(0).getIngredients().get(0).isChecked());
        assertFalse(all.get(0).getIngredients().get(1).isChecked());
        assertEquals("Party", all.get(1).getName());
    }

    // The share bar's removal goes by recipe id and leaves the user's own lists alone.
    @Test
    public void daoRemovesByRecipeIdOnlyThatRecipesList() {
        ShoppingListDao dao = shoppingListDao();
        dao.persistObject(new ShoppingListItem("r1", "Apple Cake", "", new ArrayList<Ingredient>())).toBlocking().single();
        dao.persistObject(new ShoppingListItem("", "Party", "", new ArrayList<Ingredient>())).toBlocking().single();
        // The lookup matches on recipe id "r1".
        assertTrue(dao.isRecipeInShoppingList(new Recipe("r1")));

        // The item passed here has no row id and null ingredients, so removal can only go by its
        // recipe id.
        dao.removeObjectByRecipeId(new ShoppingListItem("r1", "Apple Cake", "", null));
        assertFalse(dao.isRecipeInShoppingList(new Recipe("r1")));
        List<ShoppingListItem> all = dao.readAllObjects().toList().toBlocking().single();
        assertEquals(1, all.size());
        assertEquals("Party", all.get(0).getName());
    }

    // ---- helpers ----

    private static ActivityController<ShoppingListActivity> launch() {
        // setup runs create, start and resume; idling afterwards lets the first load of the lists
        // finish.
        ActivityController<ShoppingListActivity> controller = Robolectric.buildActivity(ShoppingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingListActivity.class)).setup();
        idle(200);
        return controller;
    }

    private static ListView list(ShoppingListActivity activity) {
        // Despite its id, the view is a ListView.
        return (ListView) activity.findViewById(R.id.shoppingCartRecyclerView);
    }

    private static View footer(ShoppingListActivity activity) {
        // The clickable footer is the first child of the footer frame.
        return ((FrameLayout) activity.findViewById(R.id.footerFrameLayout)).getChildAt(0);
    }

    /** The name shown in the list's header: the open list's name, or the empty label. */
    private static String detailsName(ListView list) {
        // Only meaningful while a header is shown (empty overview or an open list); otherwise
        // position 0 is a list row.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.shoppingListDetailsName))
                .getText().toString();
    }

    /** The texts of the rows below any header. */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        // Both bounds drop decoration: the start skips header views and the end drops footer views
        // from the adapter count.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.shoppingListIngredient);
            // Item rows carry shoppingListIngredient; list rows in the overview carry only
            // shoppingListName, so fall back to it.
            if (text == null) {
                text = (TextView) row.findViewById(R.id.shoppingListName);
            }
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static void enterInDialog(ShoppingListActivity activity, String tag, String text) throws Exception {
        Dialog dialog = dialog(activity, tag);
        ((EditText) dialog.findViewById(R.id.shoppingListAddArticle)).setText(text);
        dialog.findViewById(R.id.dialogOkButton).performClick();
        idle(200);
    }

    private static void confirm(ShoppingListActivity activity, String tag) throws Exception {
        // A confirmation has no input, so only OK is pressed.
        dialog(activity, tag).findViewById(R.id.dialogOkButton).performClick();
        idle(200);
    }

    private static Dialog dialog(ShoppingListActivity activity, String tag) throws Exception {
        idle(200);
        // Dialog fragments are added through a fragment transaction, so idle first and then poll
        // for the tag for up to 10 s.
        await("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000, 200);
        // getDialog returns the dialog the fragment built, where the text field and OK button
        // live.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
