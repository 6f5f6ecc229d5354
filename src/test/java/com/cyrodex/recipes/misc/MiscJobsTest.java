/*
 * Drives the app's smaller screens under Robolectric against StubServer, mostly through
 * JobTestSupport.launch, which builds, sets up and briefly idles each screen. Tests read views and
 * the intents a screen started; asynchronous ones poll with await before asserting. assertWebPage
 * repeats one load, error and back sequence for each web screen. videoHintOfVideoRecipe opens
 * recipe r1 so the settings test can look for a dialog fragment.
 */
package com.cyrodex.recipes.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.awaitResults;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.launch;
import static com.cyrodex.recipes.JobTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.TestActivity;
import com.cyrodex.recipes.gcm.GcmCategory;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.model.Occasion;
import com.cyrodex.recipes.news.NewsActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.special.SpecialActivity;
import com.cyrodex.recipes.spinner.SplashScreenActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.stubserver.StubServer;
import com.cyrodex.recipes.supportfamily.SupportFamilyActivity;
import com.cyrodex.recipes.tips.TipsActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push category start, occasions, special, web pages, tips, settings and TestActivity, through the app's
 * own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The results and recipe screens here load from localhost, so the server must be up before
        // the first launch.
        StubServer.ensureStarted();
    }

    // A push's category opens that category's screen above home once the splash is done.
    @Test
    public void pushCategoryLaunchEndsOnItsScreenAboveHome() throws Exception {
        // The push's category travels as the "category" extra on the splash's intent.
        SplashScreenActivity splash = launch(SplashScreenActivity.class, new Intent().putExtra("category", "news"));
        // Polling with peek leaves the started intents queued for the two reads below.
        await("the splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The last started comes first: the category's screen, started after (above) home.
        Intent screen = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The second read returns the earlier start, home, which the category screen sits above.
        assertEquals(SpinnerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // Categories match in any case; an unknown one opens home rather than failing the start.
    @Test
    public void pushCategoryIgnoresCaseAndFallsBackToHome() {
        // "Occasions" with a capital still matches; an unknown name yields SpinnerActivity's
        // class.
        assertEquals(OccasionsActivity.class, GcmCategory.parse("Occasions").getActivityClass());
        assertEquals(SpinnerActivity.class, GcmCategory.parse("no such screen").getActivityClass());
    }

    // The grid shows the occasions of occasions.xml; a tap lists that occasion's recipes.
    @Test
    public void occasionsGridTapListsThatOccasionsRecipes() throws Exception {
        OccasionsActivity activity = launch(OccasionsActivity.class, new Intent());
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // The adapter fills asynchronously, so entries are awaited before counting. There are
        // three, and the first has the Christmas image.
        await("the occasions", () -> grid.getAdapter().getCount() > 0);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(R.drawable.occasion_christmas, ((Occasion) grid.getItemAtPosition(0)).getImage());

        // performItemClick with no view still calls the grid's item listener for position 0.
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is launched unchanged, and awaitResults waits until the loading
        // indicator is gone.
        SearchResultsActivity results = launch(SearchResultsActivity.class, intent);
        awaitResults(results);
        // The header puts the count before the occasion's name, here 1 and Christmas, with no
        // singular form.
        assertEquals("1 recipes for Christmas", text(results, R.id.headerTextView));
    }

    // The special shows the results of its keyword.
    @Test
    public void specialShowsItsKeywordsRecipes() throws Exception {
        SpecialActivity activity = launch(SpecialActivity.class, new Intent());
        awaitResults(activity);
        assertEquals("2 recipes", text(activity, R.id.headerTextView));
        // The header's count matches the pager, one page per recipe.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.recipesPager)).getAdapter().getCount());
    }

    // Each web page loads its URL after its asset page, which is bundled and shows again when
    // the URL fails; back leads home.
    @Test
    public void webPagesLoadAssetThenUrlAndBackLeadsHome() throws Exception {
        // Each call names the screen, its bundled asset file and the string resource that holds
        // its URL.
        assertWebPage(NewsActivity.class, "news.html", R.string.news_html_content_url);
        assertWebPage(PrivacyPolicyActivity.class, "privacy.html", R.string.privacy_policy_content_url);
        assertWebPage(SupportFamilyActivity.class, "family.html", R.string.family_html_content_url);
        assertWebPage(HelpActivity.class, "help.html", R.string.help_html_content_url);
        assertWebPage(ImpressumActivity.class, "impressum.html", R.string.impressum_html_content_url);
        assertWebPage(LegalInformationsActivity.class, "legal.html", R.string.legal_informations_html_content_url);
    }

    // The tips screen lists the tips the loader read.
    @Test
    public void tipsScreenListsTheLoadedTips() throws Exception {
        TipsActivity activity = launch(TipsActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.tipsListView);
        await("the tips", () -> list.getAdapter() != null);
        BufferedReader tips = new BufferedReader(new InputStreamReader(activity.getAssets().open("tips.txt"), "UTF-8"));
        // TipsLoader trims lines and skips blank ones, so this holds when the file's first line is
        // neither blank nor padded.
        assertEquals(tips.readLine(), list.getAdapter().getItem(0));
        assertTrue(list.getAdapter().getCount() > 1);
    }

    // Switching the setting off keeps RecipeDetailsActivity's video hint away; on shows it again.
    @Test
    public void settingDecidesWhetherTheVideoHintShows() throws Exception {
        CheckBox hint = (CheckBox) launch(SettingsActivity.class, new Intent()).findViewById(R.id.settingsVideoHint);
        // The hint is on by default. The relaunch below reading false shows that setChecked stored
        // the change at once, with no save step.
        assertTrue(hint.isChecked());
        hint.setChecked(false);
        // Null means no fragment tagged videoQuestion was added while r1 loaded.
        assertNull(videoHintOfVideoRecipe());

        hint = (CheckBox) launch(SettingsActivity.class, new Intent()).findViewById(R.id.settingsVideoHint);
        assertFalse(hint.isChecked());
        hint.setChecked(true);
        assertNotNull(videoHintOfVideoRecipe());
    }

    // TestActivity shows the home screen's spinner layout.
    @Test
    public void testActivityShowsTheSpinnerLayout() {
        TestActivity activity = launch(TestActivity.class, new Intent());
        // Both views belong to the spinner layout, so finding them shows that layout was set as
        // content.
        assertNotNull(activity.findViewById(R.id.spinnerCategories));
        assertNotNull(activity.findViewById(R.id.spinnerSearchButton));
    }

    // ---- helpers ----

    private static void assertWebPage(Class<? extends Activity> type, String asset, int url) throws Exception {
        // launch has set the screen up, so its first load has already run.
        Activity activity = launch(type, new Intent());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        String page = activity.getString(url);
        // The last URL loaded is the page's URL from the resource, not the asset.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // Opening and closing the asset only proves the file is bundled; a missing file throws
        // IOException.
        activity.getAssets().open(asset).close();

        // A connection error for the page URL is reported to the screen's WebViewClient, as the
        // WebView would report a refused connection.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", page);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());

        // Back starts SpinnerActivity, read here as the next started activity.
        activity.onBackPressed();
        assertEquals(SpinnerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the video recipe r1 and returns its video hint dialog, or null when none shows. */
    private static Object videoHintOfVideoRecipe() throws Exception {
        // The same three extras a results tap carries; r1 is the recipe with a video.
        Intent intent = new Intent().putExtra("recipeId", "r1").putExtra("recipe", "http://localhost/recipes/r1.json")
                .putExtra("recipePdf", "http://localhost/pdf/r1.pdf");
        RecipeDetailsActivity activity = launch(RecipeDetailsActivity.class, intent);
        await("the recipe", () -> !text(activity, R.id.recipeTitle).isEmpty());
        // The extra idle gives work posted after the title is filled, such as showing the dialog,
        // a chance to run before the lookup.
        idle();
        // The test checks only whether the fragment is null, so it is returned as a plain Object.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("videoQuestion");
    }
}
