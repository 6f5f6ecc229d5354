/*
 * Controls a recipe's share bar. shareBarFactory binds its buttons, attaches the click handlers
 * for favorites, shopping list, email, Pinterest and WhatsApp, and hides the Twitter, Facebook and
 * Instagram buttons with their view_* views. The image setters switch the favorites and
 * shopping-list icons between normal and active. hide and show toggle the whole bar, and
 * disposeView drops every view reference.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

import timber.log.Timber;

public class ShareBarHandler {

    ImageView shareFb, shareTwitter, shareEmail, shareFavorites, shareShoppingList, sharePinterest, shareWhatsApp, shareInstagram;
    View viewFb, viewTwitter, viewEmail, viewFavorites, viewShoppingList, viewPinterest, viewWhatsApp, viewInstagram;
    View root;

    /**
     * A NullPointerException here means disposeView has already released the views; it is logged
     * and the image is left alone.
     */
    public void setFavoriteImage(boolean favManuallySet) {
        try {
            if (favManuallySet) {
                shareFavorites.setImageResource(R.drawable.share_favorites_activ);
            } else {
                shareFavorites.setImageResource(R.drawable.share_favorites);
            }
        } catch (NullPointerException e) {
            Timber.e(e, "like below");
        }
    }

    public void setShoppingListImage(boolean inShoppingList) {
        try {
            if (inShoppingList) {
                shareShoppingList.setImageResource(R.drawable.share_shoppinglist_activ);
            } else {
                shareShoppingList.setImageResource(R.drawable.share_shoppinglist);
            }
        } catch (NullPointerException e) {
            Timber.e(e, "shareShoppingList view is empty, probably user moved to different recipe and system disposed it");
        }
    }

    /**
     * Package-private, so code outside this package creates handlers through shareBarFactory,
     * which also wires the listeners.
     */
    ShareBarHandler(View view) {
        ButterKnife.inject(this, view);
        root = view;
    }

    public void disposeView(){
        ButterKnife.reset(this);
        // hide and show must not be called after this, since they use root without a null check.
        root = null;
    }

    public static ShareBarHandler shareBarFactory(View view, View.OnClickListener favoritesClick, View.OnClickListener shoppingListClick,
                                                  View.OnClickListener emailClick, View.OnClickListener twitterClick,
                                                  View.OnClickListener facebookClick, View.OnClickListener pinterestClick,
                                                  View.OnClickListener whatsAppClick, View.OnClickListener instagramClick) {
        final ShareBarHandler handler = new ShareBarHandler(view);

        handler.shareFavorites.setOnClickListener(favoritesClick);
        handler.shareShoppingList.setOnClickListener(shoppingListClick);
        handler.shareEmail.setOnClickListener(emailClick);

        // The Twitter, Facebook and Instagram buttons and their view_* views are set to GONE
        // rather than given listeners.
        handler.shareTwitter.setVisibility(View.GONE);
        handler.viewTwitter.setVisibility(View.GONE);
        handler.shareFb.setVisibility(View.GONE);
        handler.viewFb.setVisibility(View.GONE);
        handler.sharePinterest.setOnClickListener(pinterestClick);
        handler.shareWhatsApp.setOnClickListener(whatsAppClick);
        handler.shareInstagram.setVisibility(View.GONE);
        handler.viewInstagram.setVisibility(View.GONE);

        return handler;
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void show() {
        root.setVisibility(View.VISIBLE);
    }
}
