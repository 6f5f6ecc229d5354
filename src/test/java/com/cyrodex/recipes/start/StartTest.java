package com.cyrodex.recipes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.spinner.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1/J2 start: splash, then after its 2 s the home picker built from assets/spinner.xml. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWhosePickerSearches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();

        Intent started = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("splash never moved on", started);
        assertEquals(SpinnerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        SpinnerActivity home = Robolectric.buildActivity(SpinnerActivity.class, started).setup().get();
        ViewGroup categories = home.findViewById(R.id.spinnerCategories);
        ViewGroup kinds = home.findViewById(R.id.spinnerSubCategories);
        assertEquals(3, categories.getChildCount());
        assertEquals("Baking", ((TextView) categories.getChildAt(0)).getText().toString());
        assertTrue("default category is marked", categories.getChildAt(0).isSelected());
        assertEquals("Cakes", ((TextView) kinds.getChildAt(0)).getText().toString());

        // Picking another category shows its kinds with its default kind marked.
        categories.getChildAt(2).performClick();
        categories = home.findViewById(R.id.spinnerCategories);
        assertTrue(categories.getChildAt(2).isSelected());
        assertEquals("Puddings", ((TextView) kinds.getChildAt(0)).getText().toString());
        kinds.getChildAt(1).performClick();
        ((ViewGroup) home.findViewById(R.id.spinnerPreparations)).getChildAt(1).performClick();

        home.findViewById(R.id.spinnerSearchButton).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("spinner", false));
        assertEquals("desserts", search.getStringExtra("category"));
        assertEquals("icecream", search.getStringExtra("subcategory"));
        assertEquals("20", search.getStringExtra("preparation"));
        assertEquals(AnalyticsPath.SPINNER, search.getSerializableExtra(app.getString(R.string.ga_path)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
