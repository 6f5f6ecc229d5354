/*
 * Tests the start of the app: the launcher intent opens the splash, which after its delay starts
 * home, whose category, kind and preparation pickers are filled from the asset and build a search
 * intent. A second test feeds the picker's XML parser directly, with unknown elements placed
 * between known ones. A third destroys the splash before its delay and checks that nothing starts.
 * The waits step the main looper in simulated time and sleep briefly in real time under a real 10
 * s deadline, so background work can post back to the main thread.
 */
package com.cyrodex.recipes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.model.spinner.Preparation;
import com.cyrodex.recipes.model.spinner.SpinnerElement;
import com.cyrodex.recipes.model.spinner.SubCategory;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.spinner.SpinnerXmlParser;
import com.cyrodex.recipes.spinner.SplashScreenActivity;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Start: splash, then after its 2 s the home picker built from assets/spinner.xml. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWhosePickerSearches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent must name the splash, so the manifest's entry point is covered too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();

        Intent started = null;
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass moves simulated time on by 100 ms and sleeps 10 ms of real time; the loop ends
        // once an activity starts or 10 real seconds pass.
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("splash never moved on", started);
        assertEquals(SpinnerActivity.class.getName(), started.getComponent().getClassName());
        // Both flags replace the splash's task, so back from home does not return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        SpinnerActivity home = Robolectric.buildActivity(SpinnerActivity.class, started).setup().get();
        ViewGroup categories = home.findViewById(R.id.spinnerCategories);
        ViewGroup kinds = home.findViewById(R.id.spinnerSubCategories);
        // The asset gives three categories; the first is the default, so it is marked and its
        // first kind, Cakes, is shown.
        assertEquals(3, categories.getChildCount());
        assertEquals("Baking", ((TextView) categories.getChildAt(0)).getText().toString());
        assertTrue("default category is marked", categories.getChildAt(0).isSelected());
        assertEquals("Cakes", ((TextView) kinds.getChildAt(0)).getText().toString());

        // Picking another category shows its kinds with its default kind marked.
        categories.getChildAt(2).performClick();
        categories = home.findViewById(R.id.spinnerCategories);
        assertTrue(categories.getChildAt(2).isSelected());
        assertEquals("Puddings", ((TextView) kinds.getChildAt(0)).getText().toString());
        // The second kind and the second preparation are picked; the search must then carry their
        // ids.
        kinds.getChildAt(1).performClick();
        ((ViewGroup) home.findViewById(R.id.spinnerPreparations)).getChildAt(1).performClick();

        home.findViewById(R.id.spinnerSearchButton).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("spinner", false));
        // The extras carry ids, not titles: the third category, its second kind and its second
        // preparation.
        assertEquals("desserts", search.getStringExtra("category"));
        assertEquals("icecream", search.getStringExtra("subcategory"));
        assertEquals("20", search.getStringExtra("preparation"));
        // The analytics path is stored under a key read from a string resource.
        assertEquals(AnalyticsPath.SPINNER, search.getSerializableExtra(app.getString(R.string.ga_path)));
        // The search button starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The picker's data keeps every later field, kind and category when an element holds a
    // tag the parser does not know.
    @Test
    public void pickerDataReadsPastTagsItDoesNotKnow() throws Exception {
        // Unknown <note> elements sit between id and title in a kind and in a preparation, and
        // <description> sits before sub_categories; the parser has to skip each whole element so
        // the title after it and each later sibling are still read.
        String xml = "<attributes><categories><category><id>baking</id><description>Sweet</description>"
                + "<sub_categories><sub_category><id>cakes</id><note>new</note><title>Cakes</title></sub_category>"
                + "<sub_category><id>bread</id></sub_category></sub_categories>"
                + "<preparations><preparation><id>all</id><note>new</note><title>All</title></preparation>"
                + "<preparation><id>20</id></preparation></preparations></category>"
                + "<category><id>desserts</id></category></categories><default_category>baking</default_category>"
                + "</attributes>";
        SpinnerElement data = new SpinnerXmlParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        List<Category> categories = data.getCategories().getCategories();
        // The second category has only an id, yet it must still be counted.
        assertEquals(2, categories.size());
        assertEquals("baking", data.getDefault_category());
        List<SubCategory> kinds = categories.get(0).getSubCategories().getSubCategories();
        // Both kinds are read, including the one that had only an id.
        assertEquals(2, kinds.size());
        assertEquals("Cakes", kinds.get(0).getTitle());
        List<Preparation> times = categories.get(0).getPreparations().getPreparations();
        // Both preparations are read; the first keeps the title that came after its <note>.
        assertEquals(2, times.size());
        assertEquals("All", times.get(0).getTitle());
    }

    // A user who leaves the splash during its 2 s does not get the app opened after all.
    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        // The tips load in the background; then the splash sets its 2 s.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        // main.idle runs only tasks already due; the loop waits until the last task scheduled on
        // the main looper lies at least 1 s ahead, which is when the splash's delayed start has
        // been posted.
        while (main.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() < 1000
                && System.currentTimeMillis() < deadline) {
            main.idle();
            Thread.sleep(10);
        }
        // Passing this means the loop ended on its condition, not on the deadline.
        assertTrue("the splash set its 2 s", System.currentTimeMillis() < deadline);
        splash.pause().stop().destroy();
        // Three simulated seconds pass the 2 s delay, so any pending start would have run by now.
        main.idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
