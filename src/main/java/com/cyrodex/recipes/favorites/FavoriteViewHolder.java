/*
 * A concrete favorite row that adds nothing to AbsFavoriteViewHolder; its picasso argument is
 * passed on as the instance used when online, and picassoPersist as the offline one.
 */
package com.cyrodex.recipes.favorites;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.cyrodex.recipes.ConnectionStateMonitor;
import com.squareup.picasso.Picasso;

public class FavoriteViewHolder extends AbsFavoriteViewHolder {


    protected FavoriteViewHolder(Context context, FragmentActivity activity, LinearLayout recipeListItemRoot,
                                 Picasso picasso, Picasso picassoPersist, ConnectionStateMonitor connectionState) {
        super(context, activity, recipeListItemRoot, picasso, picassoPersist, connectionState);
    }
}
