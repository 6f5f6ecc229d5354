/*
 * Maps the category text of a push message to the activity that should open. parse normalizes the
 * text and falls back to HOME, and getActivityClass supplies the target class for that constant.
 */
package com.cyrodex.recipes.gcm;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.news.NewsActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity;
import com.cyrodex.recipes.scanner.ScannerActivity;
import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListActivity;
import com.cyrodex.recipes.special.SpecialActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.supportfamily.SupportFamilyActivity;
import com.cyrodex.recipes.timer.EggTimerStartActivity;
import com.cyrodex.recipes.tips.TipsActivity;
import com.cyrodex.recipes.video.VideoRecipesActivity;

import java.util.Locale;

/**
 * The "category" of a push message and the screen it opens. The category is the constant's name in
 * any case ("news", "NEW_RECIPES"); an unknown or empty one opens the home screen.
 */
public enum GcmCategory {
    /**
     * HOME is also the fallback for any category text parse cannot match.
     */
    HOME(SpinnerActivity.class),
    NEW_RECIPES(NewRecipesActivity.class),
    VIDEO_RECIPES(VideoRecipesActivity.class),
    OCCASIONS(OccasionsActivity.class),
    SPECIAL(SpecialActivity.class),
    FAVORITES(FavoritesActivity.class),
    SCANNER(ScannerActivity.class),
    EGG_TIMER(EggTimerStartActivity.class),
    SHOPPING_LIST(ShoppingListActivity.class),
    NEWS(NewsActivity.class),
    TIPS(TipsActivity.class),
    HELP(HelpActivity.class),
    SETTINGS(SettingsActivity.class),
    IMPRESSUM(ImpressumActivity.class),
    PRIVACY_PROTECTION(PrivacyPolicyActivity.class),
    LEGAL_INFORMATION(LegalInformationsActivity.class),
    SUPPORT_FAMILY(SupportFamilyActivity.class);

    /**
     * The class of the screen this category opens.
     */
    private final Class<?> activityClass;

    GcmCategory(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * category must not be null: trim() would throw NullPointerException, which is not caught
     * here.
     */
    public static GcmCategory parse(String category) {
        try {
            // Locale.US keeps upper-casing the same on every device; example: " news " becomes
            // "NEWS" and gives NEWS.
            return valueOf(category.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // valueOf throws IllegalArgumentException for an unknown or empty name, so "" and
            // "recipes" both give HOME.
            return HOME;
        }
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
