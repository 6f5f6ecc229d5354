/*
 * Binds the eight share buttons of a ShareBarHandler and their eight view_* views from a given
 * root view, and nulls all sixteen fields on reset.
 */
package com.cyrodex.recipes.recipedetails;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class ShareBarHandler$$ViewInjector<T extends com.cyrodex.recipes.recipedetails.ShareBarHandler> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Button fields are ImageViews, so castView checks the found view's type; findRequiredView
    // fails with the field name in its message when the id is missing from the layout.
    target.shareFb = finder.castView(finder.findRequiredView(source, R.id.share_fb, "field 'shareFb'"), R.id.share_fb, "field 'shareFb'");
    // The view_* fields are plain Views, so no cast is needed.
    target.viewFb = finder.findRequiredView(source, R.id.view_fb, "field 'viewFb'");
    target.shareTwitter = finder.castView(finder.findRequiredView(source, R.id.share_twitter, "field 'shareTwitter'"), R.id.share_twitter, "field 'shareTwitter'");
    target.viewTwitter = finder.findRequiredView(source, R.id.view_twitter, "field 'viewTwitter'");
    target.shareEmail = finder.castView(finder.findRequiredView(source, R.id.share_email, "field 'shareEmail'"), R.id.share_email, "field 'shareEmail'");
    target.viewEmail = finder.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    // The favorites and shopping-list buttons are the ones whose images ShareBarHandler switches
    // between normal and active.
    target.shareFavorites = finder.castView(finder.findRequiredView(source, R.id.share_favorites, "field 'shareFavorites'"), R.id.share_favorites, "field 'shareFavorites'");
    target.viewFavorites = finder.findRequiredView(source, R.id.view_favorites, "field 'viewFavorites'");
    target.shareShoppingList = finder.castView(finder.findRequiredView(source, R.id.share_shoppinglist, "field 'shareShoppingList'"), R.id.share_shoppinglist, "field 'shareShoppingList'");
    target.viewShoppingList = finder.findRequiredView(source, R.id.view_shoppinglist, "field 'viewShoppingList'");
    target.sharePinterest = finder.castView(finder.findRequiredView(source, R.id.share_pinterest, "field 'sharePinterest'"), R.id.share_pinterest, "field 'sharePinterest'");
    target.viewPinterest = finder.findRequiredView(source, R.id.view_pinterest, "field 'viewPinterest'");
    // WhatsApp and Pinterest are bound like the rest; ShareBarHandler.shareBarFactory decides
    // which buttons stay visible, not this code.
    target.shareWhatsApp = finder.castView(finder.findRequiredView(source, R.id.share_whatsapp, "field 'shareWhatsApp'"), R.id.share_whatsapp, "field 'shareWhatsApp'");
    target.viewWhatsApp = finder.findRequiredView(source, R.id.view_whatsapp, "field 'viewWhatsApp'");
    target.shareInstagram = finder.castView(finder.findRequiredView(source, R.id.share_instagram, "field 'shareInstagram'"), R.id.share_instagram, "field 'shareInstagram'");
    target.viewInstagram = finder.findRequiredView(source, R.id.view_instagram, "field 'viewInstagram'");
  }

  @Override public void reset(T target) {
    // After reset every field is null, so ShareBarHandler's image setters reach their
    // NullPointerException handlers instead of changing an image.
    target.shareFb = null;
    target.viewFb = null;
    target.shareTwitter = null;
    target.viewTwitter = null;
    target.shareEmail = null;
    target.viewEmail = null;
    target.shareFavorites = null;
    target.viewFavorites = null;
    target.shareShoppingList = null;
    target.viewShoppingList = null;
    target.sharePinterest = null;
    target.viewPinterest = null;
    target.shareWhatsApp = null;
    target.viewWhatsApp = null;
    target.shareInstagram = null;
    target.viewInstagram = null;
  }
}
