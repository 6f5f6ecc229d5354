package com.cyrodex.recipes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.data.DatabaseHelper;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The helpers the job tests share: open a screen, run the main looper, wait for a condition. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Opens the screen of the given class with the intent and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A results screen is done when its loading indicator is hidden again. */
    public static void awaitResults(Activity activity) throws Exception {
        await("the results", () -> activity.findViewById(R.id.loadingProgress).getVisibility() == View.GONE);
        idle();
    }

    /** Waits up to 20 s, running the main looper 100 ms at a time. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        await(what, condition, 20000, 100);
    }

    public static void await(String what, Callable<Boolean> condition, long timeoutMs, long idleMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            idle(idleMs);
            Thread.sleep(20);
        }
    }

    public static void idle() {
        idle(100);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app's own database, as the app opens it. */
    public static DatabaseHelper database() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), DataModule.DATABASE_NAME,
                DataModule.DATABASE_VERSION);
    }

    public static ShoppingListDao shoppingListDao() {
        return new ShoppingListDao(database(), new Gson());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
