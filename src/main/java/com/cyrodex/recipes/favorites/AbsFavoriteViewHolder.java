/*
 * Shows one saved favorite in a recipe list row: its name, its picture and a video badge. When a
 * connection is available, the picture comes from the network through one Picasso instance.
 * Otherwise it comes from the other instance with the memory cache skipped, and with no URL a
 * placeholder is shown. After each bind, isEmptyPicture tells callers whether the placeholder was
 * used.
 */
package com.cyrodex.recipes.favorites;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.recipesearch.RecipeViewHolder;
import com.squareup.picasso.Picasso;

public abstract class AbsFavoriteViewHolder extends RecipeViewHolder {

    protected final Picasso picassoGlobal;
    protected final Picasso picassoPersist;
    protected final ConnectionStateMonitor connectionState;

    /**
     * The favorite most recently bound to this row; each bind replaces it.
     */
    protected Favorite favorite;

    /**
     * True when the last bind found no picture URL.
     */
    protected boolean isEmptyPicture;

    protected AbsFavoriteViewHolder(Context context, FragmentActivity activity, LinearLayout recipeListItemRoot,
                                    Picasso picassoGlobal, Picasso picassoPersist, ConnectionStateMonitor connectionState) {
        super(context, activity, recipeListItemRoot, picassoGlobal);
        this.picassoGlobal = picassoGlobal;
        this.picassoPersist = picassoPersist;
        this.connectionState = connectionState;
    }

    /**
     * Search results do not apply to favorite rows, so this override does nothing.
     */
    @Override
    public void bind(RecipeSearchResult recipe, int position) {
        // unused
    }

    /**
     * The separator is prepared from the row position first, before any content is filled in.
     */
    public void bind(Favorite favorite, int position) {
        prepareSeparator(position);

        this.favorite = favorite;

        recipeListName.setText(favorite.getName());

        // An empty or null URL shows the placeholder. This branch returns early, so it sets
        // hasVideoImageView's visibility itself.
        if (TextUtils.isEmpty(favorite.getPictureUrl())) {
            // no picture url: show the placeholder
            picassoPersist.load(getPlaceHolderResId())
                    .fit()
                    .centerCrop()
                    .into(recipeListImage);
            hasVideoImageView.setVisibility(favorite.isVideoRecipe() ? View.VISIBLE : View.GONE);
            isEmptyPicture = true;
            return;
        } else {
            // online load the image
            if (connectionState.isNetworkAvailable()) {
                // The placeholder stays visible until the download finishes.
                picassoGlobal.load(favorite.getPictureUrl())
                        .placeholder(getPlaceHolderResId())
                        .fit()
                        .centerCrop()
                        .into(recipeListImage);
            } else {
                // offline load saved images
                picassoPersist.load(favorite.getPictureUrl())
                        .skipMemoryCache()
                        .fit().centerCrop()
                        .into(recipeListImage);
            }
        }

        // Reached only when a picture URL exists; a recycled row may still show the badge from its
        // previous favorite, so both visibility states must be set.
        if (favorite.isVideoRecipe()) {
            hasVideoImageView.setVisibility(View.VISIBLE);
        } else {
            hasVideoImageView.setVisibility(View.GONE);
        }
        isEmptyPicture = false;
    }

    public boolean isEmptyPicture() {
        return isEmptyPicture;
    }
}
