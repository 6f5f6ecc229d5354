/*
 * A screen that lists saved favorites in a RecyclerView and lets the user open or delete them.
 * onCreate inflates the layout into the drawer container and wires an adapter to the shared
 * favoriteArrayList. Each onResume refills that list from FavoriteDao on a background thread and
 * hands it to the adapter when the read completes. A long press asks for confirmation and then
 * deletes the favorite from both the store and the list, while a tap opens the recipe details.
 * Back always leads to SpinnerActivity in a cleared task.
 */
package com.cyrodex.recipes.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.OnItemLongClick;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.video.OnItemClick;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Displays a list of all saved favorites.
 */
public class FavoritesActivity extends BaseDrawerActivity implements OnItemLongClick, OnItemClick {

    @Global
    @Inject
    Picasso picassoGlobal;

    @Persist
    @Inject
    Picasso picassoPersist;

    @Inject
    FavoriteDao favoriteDao;
    @Inject
    ConnectionStateMonitor connectionState;
    @InjectView(R.id.favoritesListView)
    RecyclerView favoritesListView;
    @InjectView(R.id.favoritesListEmptyView)
    TextView favoritesListEmptyView;

    /**
     * The list handed to the adapter; it is cleared and refilled in onResume and shrinks on
     * delete.
     */
    private FavoritesAdapter favoritesAdapter;
    private ArrayList<Favorite> favoriteArrayList = new ArrayList<>();
    /**
     * The pending or finished favorites read from the latest onResume.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must exist in the container before ButterKnife.inject, which fails on a missing
        // required view.
        getLayoutInflater().inflate(R.layout.activity_favorites, container);
        ButterKnife.inject(this, container);

        favoritesAdapter = new FavoritesAdapter(getApplicationContext(), this, favoriteArrayList, picassoPersist, picassoGlobal, connectionState);
        favoritesListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        favoritesListView.setAdapter(favoritesAdapter);

        // Row taps and long presses come back to this activity through the adapter.
        favoritesAdapter.setEmptyView(favoritesListEmptyView);
        favoritesAdapter.setLongClickListener(this);
        favoritesAdapter.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so favorites changed elsewhere show up when
        // returning here. A read still running from an earlier resume is dropped first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        favoriteArrayList.clear();

        // The read runs on the io scheduler; items arrive on the main thread and are appended one
        // by one, and the adapter is updated once the read completes.
        subscription = favoriteDao.readAllObjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Favorite>() {
                    @Override
                    public void onCompleted() {
                        favoritesAdapter.updateAdapter(favoriteArrayList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read is only logged; the list keeps whatever items arrived
                        // before the error, and the adapter is not updated.
                        Timber.e(e, "favorite query failed");
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        favoriteArrayList.add(favorite);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a read still in progress so that its callbacks do not touch the adapter after the
        // screen is gone.
        subscription.unsubscribe();
    }

    @Override
    protected int getBottomBarSelection() {
        return BottomBarItems.FAVORITES.id;
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_favorites);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // after click on back button, open SpinnerActivity in a fresh task
        Intent intent = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK combined with NEW_TASK drops every activity in the task, so SpinnerActivity
        // becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // This call must follow startActivity for the push animations to apply to this transition.
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        final Favorite favoriteItem = favoritesAdapter.getItemAtPosition(position);

        // The dialog text fills the recipe_title placeholder of the string resource with the
        // favorite's name.
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(Phrase.from(this, R.string.favorites_alert_text)
                        .put("recipe_title", favoriteItem.getName()).format().toString(),
                getString(R.string.button_ok), getString(R.string.button_cancel));
        alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                favoriteDao.removeObject(favoriteItem);
                // List removal uses Favorite.equals, so the first entry with the same recipeId and
                // name is the one removed.
                favoriteArrayList.remove(favoriteItem);
                favoritesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNegativeButtonClick() {
                // unused
            }
        });
        alertDialogFragment.show(getSupportFragmentManager(), "removeFavorite");
        return true;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        final Favorite item = favoritesAdapter.getItemAtPosition(position);

        Intent intent = new Intent(this, RecipeDetailsActivity.class);
        // The extras carry the recipe URL, its id, the clicked row's width and the analytics
        // origin for the details screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("recipe", item.getRecipeUrl());
        intent.putExtra("recipeId", item.getRecipeId());
        intent.putExtra("imageWidth", view.getWidth());
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.FAVORITE);
        startActivity(intent);
        return true;
    }
}
