package com.cyrodex.recipes.socials;

import android.content.Context;
import android.content.Intent;

import com.cyrodex.recipes.R;
import com.squareup.phrase.Phrase;

/**
 * Hands a recipe link to the user's mail app.
 */
public final class EmailShareUtils {

    private EmailShareUtils() {
    }

    /**
     * Opens the mail app chooser with the recipe title as subject and title plus link as text.
     */
    public static void shareRecipe(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, Phrase.from(context, R.string.share_recipe_text)
                .put("recipe_title", title).put("recipe_url", url).format().toString());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_email_chooser)));
    }
}
