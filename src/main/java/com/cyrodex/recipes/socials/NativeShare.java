package com.cyrodex.recipes.socials;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.pinterest.PinterestActivity;

/**
 * Shares through the app's own Pinterest screen or through another installed app.
 */
public final class NativeShare {

    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    private NativeShare() {
    }

    /**
     * Opens PinterestActivity, which pins the recipe to one of the user's boards.
     */
    public static void sharePinterest(Context context, String url, String title, String image) {
        Intent intent = new Intent(context, PinterestActivity.class);
        intent.putExtra(PinterestActivity.RECIPE_TITLE, title);
        intent.putExtra(PinterestActivity.RECIPE_IMAGE, image);
        intent.putExtra(PinterestActivity.RECIPE_URL, url);
        context.startActivity(intent);
    }

    /**
     * Sends the recipe link as a WhatsApp message; says so when WhatsApp is not installed.
     */
    public static void shareWhatsApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WHATSAPP_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_whatsapp_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
