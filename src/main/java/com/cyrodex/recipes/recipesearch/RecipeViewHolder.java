/*
 * Search result holder that keeps weak references to a context and an activity. After the base
 * bind it sets a row click listener that reports the bound position, but only when the activity
 * implements ListItemClickInterface. getShareBarVisibilityBusSubscription returns null here, and
 * the unbind, share, separator and lifecycle hooks have empty bodies.
 */
package com.cyrodex.recipes.recipesearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrodex.recipes.ListItemClickInterface;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class RecipeViewHolder extends AbsRecipeViewHolder {
    /**
     * Weak references do not keep the activity or context reachable; get() returns null once they
     * are collected.
     */
    protected WeakReference<Activity> activity;
    protected WeakReference<Context> context;

    protected RecipeViewHolder(final Context context, final FragmentActivity activity, final LinearLayout layout, final Picasso picasso) {
        super(layout, picasso);
        this.context = new WeakReference<Context>(context);
        this.activity = new WeakReference<Activity>(activity);
    }

    public void onUnbind() {

    }

    public void setConfirmationOnUnShare(final boolean confirmationOnUnShare) {
    }

    protected void prepareSeparator(final int finalPosition) {

    }

    @Override
    public void bind(final RecipeSearchResult changedRecipe, final int finalPosition) {
        super.bind(changedRecipe, finalPosition);

        // The views are already filled at this point, so a collected activity only skips the
        // listener; any listener from an earlier bind stays on the reused itemView.
        if (activity.get() == null) {
            return;
        }

        if (activity.get() instanceof ListItemClickInterface) {
            // Each bind installs a new listener that replaces the old one and captures
            // finalPosition, so a click reports the position the row had when it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((ListItemClickInterface) activity.get()).onListItemClick(itemView, finalPosition);
                }
            });
        }
    }

    public Subscription getShareBarVisibilityBusSubscription() {
        return null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @Override
    public void onDestroy() {
    }
}
