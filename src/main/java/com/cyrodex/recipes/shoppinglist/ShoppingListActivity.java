/*
 * Shows shopping lists in one ListView with two modes. The overview lists every ShoppingListItem
 * read from the DAO, and its footer adds a new list. The detail mode shows one list's ingredients
 * under a header with the list's name, and its footer adds an ingredient. selectedShoppingListItem
 * is the mode flag: the add dialog callback, long-press deletion and back navigation all branch on
 * whether it is null. After each adapter swap or data change, updateListView resizes the list's
 * container to fit its rows within the free screen height, and AdapterDataObserver reruns it.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.Utils;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShoppingListActivity extends BaseDrawerActivity implements AddShoppingElementDialogFragment.AddIngredientDialogListener, UpdateShoppingListInterface {
    /**
     * Replaced by a new list on each rebuild. It is filled by the DAO query and by newly persisted
     * lists, and it is the list the overview adapter holds.
     */
    ArrayList<ShoppingListItem> shoppingListItems = new ArrayList<>();
    BaseAdapter adapter;
    ListView shoppingListView;
    FrameLayout shoppingListViewContainer;

    TextView title;
    @SuppressWarnings({"unused"})
    ImageView backView;
    private View header;
    private View footer;
    /**
     * True while the ingredient adapter is shown, which turns off the three-header-row minimum
     * height in updateListView.
     */
    private boolean isIngriedientsAdapter;
    /**
     * A single observer is reused: each registerListViewListening points it at the adapter
     * currently shown and registers it there.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver();
    /**
     * Null in overview mode; otherwise it is the list whose ingredients are shown and edited in
     * detail mode.
     */
    ShoppingListItem selectedShoppingListItem;
    /**
     * Holds the footer outside the ListView; removeFooter clears it completely, so it never holds
     * more than the one footer added after that.
     */
    FrameLayout footerFrameLayout;
    @Inject
    ShoppingListDao database;
    /**
     * Set by buildShoppingList, which onCreate calls, so onDestroy can unsubscribe it without a
     * null check.
     */
    private Subscription subscription;
    /**
     * False until the first deferred measurement has run; later rebuilds then measure at once
     * instead of waiting.
     */
    private boolean isTitleFixed;
    /**
     * Stays null unless the 100 ms timer was started, which is why onDestroy checks it.
     */
    private Subscription titleSubscription;
    @Persist
    @Inject
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the drawer's container before injection, because the bound
        // views live there. The title and buildShoppingList both need those fields, so they must
        // come after inject.
        getLayoutInflater().inflate(R.layout.activity_shopping_list, container);
        ButterKnife.inject(this, container);

        title.setText(getString(R.string.shopinglist_header_label));
        isTitleFixed = false;
        buildShoppingList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
        if(titleSubscription != null) {
            titleSubscription.unsubscribe();
        }
    }

    /**
     * Returns to the overview of all lists. It starts a new item list (the adapter still shown
     * keeps its own until it is replaced), creates a fresh adapter, swaps in the overview footer,
     * drops any header and restores the item click listener that detail mode may have removed.
     */
    void buildShoppingList() {
        // The back arrow is only shown in detail mode; ShoppingListClickListener makes it visible
        // again.
        backView.setVisibility(View.GONE);

        shoppingListItems = new ArrayList<>();

        adapter = new ShoppingListAdapter(this, shoppingListItems, picasso);

        removeFooter();

        shoppingListView.removeHeaderView(header);
        header = null;

        // A fresh overview footer is inflated each time; its click opens the add-list dialog.
        footer = getLayoutInflater().inflate(R.layout.footer_shopping_list, null);
        footer.setOnClickListener(new AddMoreShoppingListClickListener());
        addFooter(footer);

        // A null selection puts every mode-dependent branch (dialog result, long press, back key)
        // into overview behaviour.
        selectedShoppingListItem = null;

        // Detail mode may clear the item click listener, so it is set again here so that tapping a
        // list opens its detail.
        shoppingListView.setOnItemClickListener(new ShoppingListClickListener());

        // Items pile up in onNext, and the adapter is only attached in onCompleted, so the list
        // shows the new data once the whole query has finished.
        subscription = database.readAllObjects().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShoppingListItem>() {
                    public void onCompleted() {
                        // With no lists stored, a non-clickable header with the empty-list label
                        // is added before setAdapter, so the list shows one header row.
                        if (shoppingListItems.size() == 0) {
                            header = getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);

                            header.setOnClickListener(null);
                            TextView subItemText = ButterKnife.findById(header, R.id.shoppingListDetailsName);
                            subItemText.setText(getString(R.string.shopping_list_empty_label));
                            shoppingListView.addHeaderView(header);
                        }
                        shoppingListView.setAdapter(adapter);
                        isIngriedientsAdapter = false;

                        adapter.notifyDataSetChanged();
                        // The delayed path runs only until isTitleFixed is set; the timer emits
                        // once and completes, so onCompleted on the main thread registers the
                        // observer and measures.
                        if (!isTitleFixed) {
                            // the first measurement of the list is deferred by 100 ms
                            titleSubscription = Observable.timer(100, TimeUnit.MILLISECONDS).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(
                                            new Observer<Long>() {
                                                @Override
                                                public void onCompleted() {
                                                    registerListViewListening();
                                                    isTitleFixed = true;
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(Long aLong) {

                                                }
                                            });
                        }
                        else {
                            // Later rebuilds measure right away.
                            registerListViewListening();
                        }

                    }

                    public void onError(Throwable e) {
                        Timber.e(e,"Shopping list query error");
                    }

                    public void onNext(ShoppingListItem item) {
                        shoppingListItems.add(item);
                    }
                });
    }

    private void removeFooter() {
        footerFrameLayout.removeAllViews();
    }

    private void addFooter(View footer) {
        footerFrameLayout.addView(footer);
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_shopping_list);
    }

    public void returnToShoppingList() {
        buildShoppingList();
    }

    /**
     * The result of both add dialogs arrives here. In detail mode the text becomes a new
     * ingredient of the open list, which is saved without waiting and redrawn. In overview mode it
     * creates a new list.
     */
    @Override
    public void onDialogPositiveClick(String elementText) {
        if (selectedShoppingListItem != null) {
            List<Ingredient> ingredientList = selectedShoppingListItem.getIngredients();
            ingredientList.add(new Ingredient(elementText));
            database.persistObject(selectedShoppingListItem).subscribe();
            // The change notification reaches AdapterDataObserver, which resizes the container for
            // the extra row.
            adapter.notifyDataSetChanged();
        } else {//new shopping item to list
            // The new list is built with elementText as its second constructor argument and no
            // ingredients. It is saved on the io scheduler, and the result is handled on the main
            // thread.
            database.persistObject(new ShoppingListItem("",elementText,"",new ArrayList<Ingredient>())).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<ShoppingListItem>() {
                        public void onCompleted() {
                            // Once a list exists, the empty-state header is removed.
                            shoppingListView.removeHeaderView(header);
                            header = null;
                        }

                        public void onError(Throwable e) {
                            Timber.e(e,"AddingShoppingListFailed");
                        }

                        public void onNext(ShoppingListItem item) {
                            // The saved item returned by the DAO, not the one built above, is the
                            // one added to the shown list.
                            shoppingListItems.add(item);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Called through UpdateShoppingListInterface: IngredientsListAdapter gets this activity as
     * that listener, and the open list is saved again without waiting for the result.
     */
    @Override
    public void updateShoppingElement() {
        database.persistObject(selectedShoppingListItem).subscribe();
    }

    /**
     * Both branches return true, so the long press is always consumed. The mode decides whether
     * the confirmation deletes a whole list or a single ingredient.
     */
    boolean shoppingListLongClick(final int position) {
        if (selectedShoppingListItem == null) {
            // getItemAtPosition takes the raw list position, header rows included, and returns the
            // adapter item at it.
            final ShoppingListItem shoppingListItem = (ShoppingListItem) shoppingListView.getItemAtPosition(position);
            AlertDialogFragment dialog = AlertDialogFragment.getInstance(Phrase.from(this, R.string.shopping_list_delete_list).
                    put("recipe_title", shoppingListItem.getName()).
                    format().toString(), getString(R.string.button_ok), getString(R.string.button_cancel));
            dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
                public void onPositiveButtonClick() {
                    //remove the whole shopping list
                    database.removeObject(shoppingListItem);
                    // Rebuilding reloads all lists from the DAO, so the deleted list drops out of
                    // the overview.
                    buildShoppingList();
                }

                public void onNegativeButtonClick() {

                }
            });
            dialog.show(getSupportFragmentManager(), "NoRecipes");
            return true;
        } else { //remove a single ingredient from the list
            final Ingredient ingredient = (Ingredient) shoppingListView.getItemAtPosition(position);

            AlertDialogFragment dialog = AlertDialogFragment.getInstance(Phrase.from(this, R.string.shopping_list_delete_ingredient).
                    put("ingredient_name", ingredient.getText()).
                    format().toString(), getString(R.string.button_ok), getString(R.string.button_cancel));



            dialog.setListener(new AlertDialogFragment.AlertDialogListener() {
                public void onPositiveButtonClick() {
                    Timber.d(selectedShoppingListItem.getIngredients().size() +"");
                    // The ListView position counts the name header as row 0, so the first
                    // ingredient, at position 1, is index 0 in the list.
                    selectedShoppingListItem.getIngredients().remove(position - 1);//due to existing header
                    Timber.d(selectedShoppingListItem.getIngredients().size()+"");
                    database.persistObject(selectedShoppingListItem).subscribe();

                    final List<Ingredient> ingredients = selectedShoppingListItem.getIngredients();

                    // The detail view is then rebuilt the same way ShoppingListClickListener
                    // builds it: a new name header, a new add-ingredient footer and a new
                    // ingredient adapter.
                    removeFooter();

                    shoppingListView.removeHeaderView(header);
                    header = getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);

                    header.setOnClickListener(null);
                    TextView subItemText = ButterKnife.findById(header, R.id.shoppingListDetailsName);
                    subItemText.setText(selectedShoppingListItem.getName());

                    footer = getLayoutInflater().inflate(R.layout.footer_shopping_list_detail, null);
                    footer.setOnClickListener(new AddMoreIngredientsClickListener());

                    if(Utils.hasHoneycomb()) {
                        shoppingListView.setOnItemClickListener(null);
                    }

                    // The old adapter is detached before the header is added, and the new adapter
                    // is set afterwards, so the list shows the header above the ingredients.
                    adapter.notifyDataSetInvalidated();
                    shoppingListView.setAdapter(null);

                    try{
                        shoppingListView.addHeaderView(header);
                        addFooter(footer);
                    }
                    catch (Exception e) {
                    }

                    adapter = new IngredientsListAdapter(ShoppingListActivity.this, ingredients,ShoppingListActivity.this);
                    shoppingListView.setAdapter(adapter);
                    isIngriedientsAdapter = true;
                    // The observer moves to the new adapter, and the container is measured for the
                    // shorter list.
                    registerListViewListening();

                }

                public void onNegativeButtonClick() {

                }
            });
            dialog.show(getSupportFragmentManager(), "NoRecipes");

            return true;
        }
    }

    /**
     * Enters detail mode for the tapped list. parent.getItemAtPosition resolves the position past
     * any header to the ShoppingListItem.
     */
    class ShoppingListClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            backView.setVisibility(View.VISIBLE);
            selectedShoppingListItem = (ShoppingListItem) parent.getItemAtPosition(position);
            final List<Ingredient> ingredients = selectedShoppingListItem.getIngredients();

            removeFooter();

            header = getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);

            header.setOnClickListener(null);
            TextView subItemText = ButterKnife.findById(header, R.id.shoppingListDetailsName);
            subItemText.setText(selectedShoppingListItem.getName());

            footer = getLayoutInflater().inflate(R.layout.footer_shopping_list_detail, null);
            footer.setOnClickListener(new AddMoreIngredientsClickListener());

            // On Honeycomb and later, the item click listener is cleared so that ingredient rows
            // do not act as lists; buildShoppingList restores it.
            if(Utils.hasHoneycomb()) {
                shoppingListView.setOnItemClickListener(null);
            }


            adapter.notifyDataSetInvalidated();
            shoppingListView.setAdapter(null);

            try{
                shoppingListView.addHeaderView(header);
                addFooter(footer);
            }
            catch (Exception e) {
            }

            adapter = new IngredientsListAdapter(ShoppingListActivity.this, ingredients, ShoppingListActivity.this);
            shoppingListView.setAdapter(adapter);
            isIngriedientsAdapter = true;
            registerListViewListening();
        }
    }


    /**
     * Opens the add-list dialog; with no list selected, its result becomes a new list in
     * onDialogPositiveClick.
     */
    class AddMoreShoppingListClickListener implements View.OnClickListener {
        public void onClick(View v) {
            AddShoppingElementDialogFragment dialog = AddShoppingElementDialogFragment.addShoppingItemDialogFactory();
            dialog.show(getSupportFragmentManager(), "AddSl");
        }
    }

    /**
     * Opens the add-ingredient dialog; its result is added to selectedShoppingListItem in
     * onDialogPositiveClick.
     */
    class AddMoreIngredientsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            AddShoppingElementDialogFragment dialog = AddShoppingElementDialogFragment.addIngredientDialogFactory();
            dialog.show(getSupportFragmentManager(), "AddIngredientDialogFragment");
        }
    }

    /**
     * Attaches the shared observer to the adapter the list shows, which with a header is the
     * list's header wrapper, then measures. Any exception thrown by the registration is swallowed.
     */
    private void registerListViewListening() {

        final ListAdapter mAdapter = shoppingListView.getAdapter();

        if(mAdapter != null) {
            adapterDataObserver.setCurrentListAdapter(mAdapter);
            try {
                mAdapter.registerDataSetObserver(adapterDataObserver);
            }
            catch (Exception e) {
            }
        }

        updateListView();
    }

    /**
     * Collapses the container, waits for a layout pass, then sizes the container to the rows'
     * total height. That height is capped at the free height left by the other children of the
     * container view. With a header and no rows beyond it, outside detail mode, it uses three
     * header heights instead.
     */
    private void updateListView () {
        final ListAdapter mAdapter = shoppingListView.getAdapter();
        final ViewGroup rootView = (ViewGroup) findViewById(R.id.container);

        // Collapse the container before measuring
        final ViewGroup.LayoutParams flListParams = shoppingListViewContainer.getLayoutParams();
        flListParams.height = 0;
        shoppingListViewContainer.setLayoutParams(flListParams);

        // Let the list fill its parent until the heights are calculated
        final ViewGroup.LayoutParams lvParams = shoppingListView.getLayoutParams();
        lvParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        shoppingListView.setLayoutParams(lvParams);

        // Request new layout calculation and wait for size allocation
        rootView.requestLayout();
        // The listener removes itself at the end, so each call measures exactly once after the
        // layout it requested.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int height = 0;
                int otherChildrenHeight = 0;
                // Children are summed by their laid-out height. The stub and the list container,
                // which was just collapsed to 0, are left out of otherChildrenHeight, so maxSize
                // ends up as the space they can share. Example: stub 600, container 0 and a 100 px
                // bar give height 700, other 100 and maxSize 600.
                for (int i = 0; i < rootView.getChildCount(); i++ ) {
                    final View child = rootView.getChildAt(i);
                    Timber.d("child at: %d",i);
                    child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    final int childId = child.getId();
                    final int childHeight = child.getHeight();
                    height += childHeight;
                    switch (childId) {
                        case R.id.stub:
                            Timber.d("STUB VIEW HEIGHT: %d ", childHeight, mAdapter.getCount());
                            break;
                        case R.id.shoppingListViewContainer:
                            Timber.d("lv height: %d", childHeight);
                            break;
                        default:
                            otherChildrenHeight += childHeight;
                            Timber.d("Not lv height: %d", childHeight);
                    }
                }

                int maxSize = height - otherChildrenHeight;
                Timber.d("max allowed size %d, content: %d , totoal c height: %d", maxSize, height, otherChildrenHeight);

                height = 0;
                boolean measured = false;
                boolean limitMinHeight = false;

                // minimal default height is three header rows
                int minHeightValue;
                if (header != null) {
                    header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    minHeightValue = header.getMeasuredHeight();
                } else {
                    minHeightValue = -1;
                }

                // Each row is inflated fresh and measured unbounded. A header row counts too,
                // since the list's adapter includes it. The loop stops as soon as the total
                // reaches maxSize. Example: rows of 80 with maxSize 600 stop after the eighth row
                // (640), setting measured.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    final View child = mAdapter.getView(i, null, shoppingListView);
                    child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int childMeasuredHeight = child.getMeasuredHeight();
                    Timber.d("Measured: %d", childMeasuredHeight);
                    height += childMeasuredHeight;
                    // Without a header the minimum is -1, so any row sets limitMinHeight. With a
                    // header, it is set only when rows beyond the header add height.
                    if(height > minHeightValue){
                        limitMinHeight = true;
                    }
                    if (height >= maxSize) {
                        measured = true;
                        break;
                    }
                }


                // Only the header row is present (for example, the empty overview), so the
                // container becomes three header heights on a white background. Example: a header
                // 80 px tall gives a 240 px container.
                if(minHeightValue > -1 && !limitMinHeight && !isIngriedientsAdapter) {
                    Timber.d("IS MIN!");
                    maxSize = minHeightValue * 3;
                    shoppingListViewContainer.setBackgroundColor(ContextCompat.getColor(ShoppingListActivity.this, R.color.white));
                }
                else {
                    shoppingListViewContainer.setBackgroundColor(Color.TRANSPARENT);
                    // All rows fitted below maxSize, so the container shrinks to their total.
                    // Example: three rows of 80 give a 240 px container.
                    if (!measured) {
                        Timber.d("IS MAX!");
                        maxSize = height;
                    }
                }

                final ViewGroup.LayoutParams flListParams = shoppingListViewContainer.getLayoutParams();
                flListParams.height = maxSize;

                shoppingListViewContainer.setLayoutParams(flListParams);

                // Only the three-header-row case leaves limitMinHeight false, and then the list
                // gets the container's height instead of staying match_parent.
                if (!limitMinHeight) {
                    // The rows are no taller than the header, so the list gets the container's height
                    final ViewGroup.LayoutParams lvParams = shoppingListView.getLayoutParams();
                    lvParams.height = maxSize;
                    shoppingListView.setLayoutParams(lvParams);
                }

                rootView.requestLayout();

                // Remove onGlobalLayoutListener
                if (Utils.hasJellyBean()) {
                    // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions only
                    // offer the deprecated removeGlobalOnLayoutListener.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    /**
     * Keeps track of the active list adapter and unregisters itself once that adapter is no longer
     * the one shown by the list
     */
    private class AdapterDataObserver extends DataSetObserver {

        private ListAdapter currentListAdapter;

        /**
         * Data changes while the list has no adapter are ignored, and the observer stays
         * registered.
         */
        @Override
        public void onChanged () {
            super.onChanged();
            if (shoppingListView.getAdapter() != null) {
                // Resizes while the tracked adapter is still the one shown; once the list shows
                // another adapter, the observer detaches from the tracked one.
                if (isCurrentAdapter(currentListAdapter)) {
                    updateListView();
                } else {
                    unregisterSelf();
                }
            }
        }

        @Override
        public void onInvalidated () {
            super.onInvalidated();

            if (shoppingListView.getAdapter() != null) {
                if (isCurrentAdapter(currentListAdapter)) {
                    updateListView();
                } else {
                    unregisterSelf();
                }
            }
        }

        /**
         * @param currentListAdapter the currentListAdapter to set
         */
        public void setCurrentListAdapter (ListAdapter currentListAdapter) {
            this.currentListAdapter = currentListAdapter;
        }

        /**
         * Unregisters this observer from the current listAdapter
         */
        private void unregisterSelf () {
            // Unregisters from the tracked adapter, which is not necessarily the adapter whose
            // event triggered the call.
            currentListAdapter.unregisterDataSetObserver(this);
        }

        /**
         * Checks if the listAdapter which is passed as parameter is still active in the activity
         */
        private boolean isCurrentAdapter (ListAdapter adapter) {
            // Compares by identity with what the list shows now, the header wrapper included.
            return shoppingListView.getAdapter() == adapter;
        }
    }

    /**
     * In detail mode, back returns to the overview. In the overview it starts SpinnerActivity as a
     * new, cleared task with the back animation, instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        if(selectedShoppingListItem != null){
            buildShoppingList();
        }
        else {
            Intent intent = new Intent(this,SpinnerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    /**
     * Override from BaseDrawerActivity; this screen reports 0 as its bottom bar selection.
     */
    @Override
    protected int getBottomBarSelection() {
        return 0;
    }
}
