/*
 * Declares the fixed set of navigation drawer entries, each pairing a title string resource, an
 * icon drawable, a section category and the class to launch when the entry is tapped. The drawer
 * sorts entries by priority, which equals declaration order, and inserts a category header before
 * the first entry of each visible category, so the constants are kept grouped by category here.
 * Moving a constant moves it in the drawer. Splitting a category's constants apart would still
 * give that category only one header.
 */
package com.cyrodex.recipes;

import android.app.Activity;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.model.RateAppLink;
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

public enum MenuItems {
    /**
     * The recipes group takes priorities 0 to 5: HOME_SCREEN is 0 and FAVORITES is 5.
     */
    HOME_SCREEN(R.string.menu_drawer_home_screen, R.drawable.menu_home_button_navi, Categories.RECIPES, SpinnerActivity.class),
    NEW_RECIPES(R.string.menu_drawer_new_recipes, R.drawable.menu_new_recipes_button_navi, Categories.RECIPES, NewRecipesActivity.class),
    VIDEO_RECIPES(R.string.menu_drawer_video_recipes, R.drawable.menu_video_recipes_button_navi, Categories.RECIPES, VideoRecipesActivity.class),
    OCCASIONS(R.string.menu_drawer_occasions, R.drawable.menu_occasions_button_navi, Categories.RECIPES, OccasionsActivity.class),
    SPECIAL(R.string.menu_drawer_special, R.drawable.menu_special_button_navi, Categories.RECIPES, SpecialActivity.class),
    FAVORITES(R.string.menu_drawer_favorites, R.drawable.menu_favorites_button_navi, Categories.RECIPES, FavoritesActivity.class),

    /**
     * The extras group runs from SCANNER at 6 to RATE_APP at 9.
     */
    SCANNER(R.string.menu_drawer_scanner, R.drawable.menu_scanner_button_navi, Categories.EXTRAS, ScannerActivity.class),
    EGG_TIMER(R.string.menu_drawer_egg_timer, R.drawable.menu_egg_timer_button_navi, Categories.EXTRAS, EggTimerStartActivity.class),
    SHOPPING_LIST(R.string.menu_drawer_shopping_list, R.drawable.menu_shopping_list_button_navi, Categories.EXTRAS, ShoppingListActivity.class),
    /**
     * RateAppLink is not an activity; the drawer checks for this class and opens the app's store
     * page instead of starting it with an explicit intent.
     */
    RATE_APP(R.string.menu_drawer_rate_app, R.drawable.menu_rate_app_button_navi, Categories.EXTRAS, RateAppLink.class),

    /**
     * The more-information group runs from NEWS at 10 to SUPPORT_FAMILY at 17.
     */
    NEWS(R.string.menu_drawer_news, R.drawable.menu_news_button_navi, Categories.MORE_INFORMATION, NewsActivity.class),
    TIPS(R.string.menu_drawer_tips, R.drawable.menu_tips_button_navi, Categories.MORE_INFORMATION, TipsActivity.class),
    HELP(R.string.menu_drawer_help, R.drawable.menu_help_button_navi, Categories.MORE_INFORMATION, HelpActivity.class),
    SETTINGS(R.string.menu_drawer_settings, R.drawable.menu_settings_button_navi, Categories.MORE_INFORMATION, SettingsActivity.class),
    IMPRESSUM(R.string.menu_drawer_impressum, R.drawable.menu_impressum_button_navi, Categories.MORE_INFORMATION, ImpressumActivity.class),
    PRIVACY_PROTECTION(R.string.menu_drawer_privacy_protection, R.drawable.menu_privacy_policy_button_navi, Categories.MORE_INFORMATION, PrivacyPolicyActivity.class),
    LEGAL_INFORMATION(R.string.menu_drawer_legal_information, R.drawable.menu_legal_informations_button_navi, Categories.MORE_INFORMATION, LegalInformationsActivity.class),
    SUPPORT_FAMILY(R.string.menu_drawer_support_family, R.drawable.menu_support_family_button_navi, Categories.MORE_INFORMATION, SupportFamilyActivity.class);

    public final int title;
    public final int icon;
    public final Categories category;
    /**
     * Handed to an explicit Intent for every entry except RATE_APP.
     */
    public final Class<?> elementToLoad;
    /**
     * Sort key for the drawer; lower values appear higher in the list.
     */
    public final int priority;

    MenuItems(int title, int icon, Categories category, Class<?> elementToLoad) {
        this.title = title;
        this.icon = icon;
        this.category = category;
        this.elementToLoad = elementToLoad;
        // ordinal() is already set when the enum constructor body runs, so priority mirrors
        // position: the eighth constant, EGG_TIMER, gets 7.
        priority = ordinal();
    }

    @Deprecated
    public static int getIdForActivity(Activity activity) {
        return 0;
    }
}
