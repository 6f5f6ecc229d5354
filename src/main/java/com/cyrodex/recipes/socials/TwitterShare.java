package com.cyrodex.recipes.socials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrodex.recipes.R;

/**
 * Shares a recipe's web page as a tweet.
 */
public final class TwitterShare {

    private TwitterShare() {
    }

    /**
     * Opens the tweet composer (the Twitter app or the browser) with the link of the recipe's web
     * page, found from its unid on the recipe server.
     */
    public static void shareOnTwitter(Context context, String recipeUnid) {
        String recipeLink = context.getString(R.string.server_base_url)
                + context.getString(R.string.twitter_recipe_page_path, recipeUnid);
        Uri tweet = Uri.parse(context.getString(R.string.twitter_tweet_url)).buildUpon()
                .appendQueryParameter("url", recipeLink).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, tweet));
    }
}
