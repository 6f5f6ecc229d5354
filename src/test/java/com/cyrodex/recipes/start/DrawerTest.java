/*
 * Checks the navigation drawer opened from home and the bottom bar on the drawer screens, under
 * Robolectric. The drawer test opens the drawer from the action bar, reads its rows in order to
 * check where each section header sits, then taps rows found by their MenuItems tag and reads the
 * next started intent from the application's shadow. Robolectric draws no frames, so settle steps
 * the looper and the drawer's scroll by hand until the slide ends. The bottom-bar test checks
 * which item is marked on each screen and which taps start an activity.
 */
package com.cyrodex.recipes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.MenuItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer and the bottom bar on the drawer screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Started intents are recorded on the application's shadow, so each check reads them from
     * here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerRowsUnderTheirHeadersOpenTheirScreen() {
        SpinnerActivity home = Robolectric.buildActivity(SpinnerActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        // The hamburger toggles the drawer.
        home.getActionBarView().findViewById(R.id.actionBarNavigation).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Rows in order, each section header before its first row.
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.drawer_content)).getChildAt(1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // Three row shapes: the egg-timer row is a group whose first child holds its text,
            // section headers are plain TextViews, and every other row keeps its text in
            // textViewExtras.
            TextView text = row.getTag() == MenuItems.EGG_TIMER ? (TextView) ((ViewGroup) row).getChildAt(0)
                    : row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.textViewExtras);
            texts.add(text.getText().toString());
        }
        // One row per MenuItems value plus the three section headers.
        assertEquals(MenuItems.values().length + 3, texts.size());
        assertEquals(Arrays.asList("Recipes", "Home", "New recipes"), texts.subList(0, 3));
        // The row just before a section's first row must be that section's header.
        assertEquals("Extras", texts.get(texts.indexOf("Scanner") - 1));
        assertEquals("More information", texts.get(texts.indexOf("News") - 1));

        // Rows are found by the MenuItems value set as their tag.
        drawer.findViewWithTag(MenuItems.OCCASIONS).performClick();
        settle(drawer);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OccasionsActivity.class.getName(), opened.getComponent().getClassName());
        // Both flags are required, so the new screen starts a fresh task instead of stacking on
        // home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
        // Choosing a row also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Building the started screen from that very intent checks that it opens with its grid
        // shown.
        OccasionsActivity occasions = Robolectric.buildActivity(OccasionsActivity.class, opened).setup().get();
        assertTrue(occasions.findViewById(R.id.gridView).isShown());

        drawer.findViewWithTag(MenuItems.RATE_APP).performClick();
        // Only the scheme and path prefix are checked; the package id that follows is not.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));

        // The logo goes home.
        occasions.getActionBarView().findViewById(R.id.actionBarLogo).performClick();
        // The logo tap is recorded on the same application shadow.
        assertEquals(SpinnerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the drawer's slide to its end: frames are not drawn here, so step it as each frame would. */
    private static void settle(DrawerLayout drawer) {
        // 40 steps of 25 ms cover one simulated second; each step runs due tasks, then
        // computeScroll moves the drawer's slide on, as one drawn frame would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.computeScroll();
        }
    }

    @Test
    public void bottomBarMarksTheCurrentScreenAndOpensTheOthers() {
        OccasionsActivity occasions = Robolectric.buildActivity(OccasionsActivity.class).setup().get();
        View bar = occasions.getBottomBar();
        for (BottomBarItems item : BottomBarItems.values()) {
            // The item name is the failure message; only OCCASIONS may be selected on this screen.
            assertEquals(item.name(), item == BottomBarItems.OCCASIONS, bar.findViewWithTag(item).isSelected());
        }
        bar.findViewWithTag(BottomBarItems.OCCASIONS).performClick();
        // Tapping the current screen's item starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        bar.findViewWithTag(BottomBarItems.FAVORITES).performClick();
        assertEquals(FavoritesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Home is no bottom-bar screen: nothing marked.
        View homeBar = Robolectric.buildActivity(SpinnerActivity.class).setup().get().getBottomBar();
        // Every bottom-bar item must be unselected on home.
        for (BottomBarItems item : BottomBarItems.values()) {
            assertFalse(homeBar.findViewWithTag(item).isSelected());
        }
    }
}
