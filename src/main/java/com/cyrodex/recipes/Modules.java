/*
 * Assembles the module instances that make up the application's dependency graph: one per feature
 * area, plus modules for data, shared preferences and other shared services. Only ContextModule
 * and DrCyrodexAppModule receive the application object. Every other module is built with no
 * arguments.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.data.SharedPreferencesModule;
import com.cyrodex.recipes.favorites.FavoritesModule;
import com.cyrodex.recipes.gcm.GcmModule;
import com.cyrodex.recipes.help.HelpModule;
import com.cyrodex.recipes.impressum.ImpressumModule;
import com.cyrodex.recipes.legalinformations.LegalInformationsModule;
import com.cyrodex.recipes.newrecipes.NewRecipesModule;
import com.cyrodex.recipes.news.NewsModule;
import com.cyrodex.recipes.occasions.OccasionsModule;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyModule;
import com.cyrodex.recipes.recipedetails.RecipeDetailsModule;
import com.cyrodex.recipes.recipescards.SearchResultsModule;
import com.cyrodex.recipes.recipesearch.SearchRecipeModule;
import com.cyrodex.recipes.scanner.ScannerModule;
import com.cyrodex.recipes.settings.SettingsModule;
import com.cyrodex.recipes.share.ShareModule;
import com.cyrodex.recipes.shoppinglist.ShoppingListModule;
import com.cyrodex.recipes.special.SpecialModule;
import com.cyrodex.recipes.spinner.SpinnerModule;
import com.cyrodex.recipes.supportfamily.SupportFamilyModule;
import com.cyrodex.recipes.timer.EggTimerModule;
import com.cyrodex.recipes.tips.TipsModule;
import com.cyrodex.recipes.tracker.TrackerModule;
import com.cyrodex.recipes.video.VideoRecipesModule;

public final class Modules {
    /**
     * Builds new module objects on every call, so two calls never share module instances. The
     * method has package-level visibility, so only code in com.cyrodex.recipes can ask for the
     * list. The application argument reaches only the first two modules.
     */
    static Object[] list(DrCyrodexApplication app) {
        return new Object[] {
                new ContextModule(app),
                new DrCyrodexAppModule(app),
                new SpinnerModule(),
                new NewRecipesModule(),
                new EggTimerModule(),
                new FavoritesModule(),
                new SearchResultsModule(),
                new DataModule(),
                new OccasionsModule(),
                new ShoppingListModule(),
                new HelpModule(),
                new ImpressumModule(),
                new SupportFamilyModule(),
                new RecipeDetailsModule(),
                new SearchRecipeModule(),
                new SettingsModule(),
                new NewsModule(),
                new TipsModule(),
                new PrivacyPolicyModule(),
                new LegalInformationsModule(),
                new VideoRecipesModule(),
                new TrackerModule(),
                new SpecialModule(),
                new ScannerModule(),
                new GcmModule(),
                new SharedPreferencesModule(),
                new ShareModule()
        };
    }

    /**
     * The private constructor keeps the class a pure holder for the static list method.
     */
    private Modules() {
        // No instances.
    }
}
