/*
 * Base list holder for one search result: the constructor injects the row's views, and bind fills
 * the title, loads the image through the shared Picasso instance and shows or hides the video
 * icon. Position 0 gets a rounded-top background and an image rounded only at its top-left corner;
 * every other position gets plain corners. Subclasses can override the placeholder and the empty
 * result and destroy hooks.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.squareup.picasso.Picasso;

public abstract class AbsRecipeViewHolder extends RecyclerView.ViewHolder {
    public ImageView recipeListImage;

    public TextView recipeListName;

    public ImageView hasVideoImageView;

    public LinearLayout recipeListContainer;

    float textSize = -1f;

    /**
     * The views are injected in the constructor, so every view field is set before bind can run.
     */
    protected AbsRecipeViewHolder(ViewGroup viewGroup, Picasso picasso) {
        super(viewGroup);
        this.picasso = picasso;

        ButterKnife.inject(this, viewGroup);
    }

    private final Picasso picasso;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void bind(RecipeSearchResult changedRecipe, final int finalPosition) {
        recipeListName.setText(changedRecipe.get_source().getTitle());

        if (finalPosition == 0) {
            recipeListContainer.setBackgroundResource(R.drawable.rounded_top_corners);
            final Context context = recipeListImage.getContext();
            // The dimension is converted to whole pixels and used only for the top-left corner,
            // e.g. 12 px gives CustomRoundedCornersTransformation(12, 0, 0, 0).
            final int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.recipe_item_corners);
            picasso.load(changedRecipe.get_source().getImage())
                    .placeholder(getPlaceHolderResId())
                    .transform(new CustomRoundedCornersTransformation(cornerRadius, 0, 0, 0))
                    .fit()
                    .centerCrop()
                    .into(recipeListImage);
        } else {
            // Both branches set the background because holders are reused; a holder that last
            // showed position 0 would otherwise keep its rounded top here.
            recipeListContainer.setBackgroundResource(R.drawable.normal_corners);
            picasso.load(changedRecipe.get_source().getImage())
                    .placeholder(getPlaceHolderResId())
                    .fit()
                    .centerCrop()
                    .into(recipeListImage);
        }

        // A null or empty video array hides the icon, also on a holder that showed a video
        // recipe before.
        if (changedRecipe.get_source().getVideos() != null) {
            hasVideoImageView.setVisibility(changedRecipe.get_source().getVideos().length == 0 ? View.GONE : View.VISIBLE);
        } else {
            hasVideoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Drawable shown while the image loads; subclasses can return another resource.
     */
    public int getPlaceHolderResId() {
        return R.drawable.placeholder_img;
    }
}
