/*
 * Drives RecipeDetailsActivity, and SpinnerActivity for the shake, under Robolectric against
 * StubServer's localhost URLs. Each test builds an intent, either the three extras of a results
 * tap or a bare deep link, and usually waits for the title before reading views. It then clicks
 * spans and buttons, or feeds sensor events or a download broadcast, and checks the views and the
 * intents the screen started.
 */
package com.cyrodex.recipes.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.shoppingListDao;
import static com.cyrodex.recipes.JobTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.stubserver.StubServer;
import com.cyrodex.recipes.timer.EggTimerStartActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * The recipe-details jobs end to end against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Every recipe, search and PDF URL used here points at localhost, so the server must be up
        // before the first activity is built.
        StubServer.ensureStarted();
    }

    // Opened from a results tap, the screen shows every section of the recipe.
    @Test
    public void detailsShowTheWholeRecipe() throws Exception {
        RecipeDetailsActivity activity = open(fromResults("r1"));
        assertEquals("Apple Cake", text(activity, R.id.recipeTitle));
        assertEquals("easy", text(activity, R.id.difficultyTextView));
        assertEquals("40 min", text(activity, R.id.preparationTimeTextView));
        // allTexts joins every TextView under the layout, so the loop checks only that each part
        // appears somewhere, not where or in what order.
        String content = allTexts(activity.findViewById(R.id.mainContentLayout));
        for (String part : Arrays.asList("Ingredients (12 pieces)", "SPRINGFORM TIN", "Springform tin (26 cm)",
                "DOUGH", "200 g flour", "TOPPING", "Preparation", "SERVING", "thin slices",
                "Fan oven: 160 °C", "Top and bottom heat: 180 °C", "Setting: middle shelf",
                "Baking time: approx.\u00A035\u00A0-\u00A040\u00A0minutes")) {
            assertTrue(part + " in " + content, content.contains(part));
        }
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.recipeDetailsTipsPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipeDetailsTipsMainLayout).getVisibility());
        WebView video = (WebView) activity.findViewById(R.id.youtubeWebView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The video is checked through the HTML given to loadDataWithBaseURL, which must embed the
        // id AppleCake01.
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data.contains("embed/AppleCake01"));

        TextView links = (TextView) activity.findViewById(R.id.recipeDetailsLinks);
        // The text holds a single link name ended by a newline, so span 0 below is Baking powder.
        assertEquals("Baking powder\n", links.getText().toString());
        clickSpan(links, 0);
        assertEquals("http://localhost/pages/products/4000521000017.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // A deep link carries only the recipe id; the screen finds the recipe by search first.
    @Test
    public void deepLinkFindsTheRecipeBySearch() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/recipes/r4"));
        RecipeDetailsActivity activity = open(link);
        assertEquals("Tomato Pasta", text(activity, R.id.recipeTitle));
    }

    // An ingredient block without ingredients leaves the rest of the section, and the
    // shopping list gets the recipe's other ingredients.
    @Test
    public void ingredientBlockWithoutIngredientsKeepsTheSection() throws Exception {
        RecipeDetailsActivity activity = open(fromResults("r4"));
        String content = allTexts(activity.findViewById(R.id.mainContentLayout));
        for (String part : Arrays.asList("PASTA", "400 g spaghetti", "TO SERVE")) {
            assertTrue(part + " in " + content, content.contains(part));
        }
        activity.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        activity.findViewById(R.id.share_shoppinglist).performClick();
        // toBlocking().single() waits for the one stored list from a DAO opened on the app's own
        // database. The count of 4 holds only the ingredients of the blocks that have any.
        assertEquals(4, shoppingListDao().readAllObjects().toBlocking().single().getIngredients().size());
    }

    // A deep-link screen closed before its search answers ends that search with it.
    @Test
    public void deepLinkScreenClosedBeforeTheSearchAnswers() throws Exception {
        // The component is set by hand because open() would wait for a title, while here the
        // screen must be gone before any answer arrives.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/recipes/r4"))
                .setClassName(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class.getName());
        // As on a device, what the main thread's scheduler throws goes to its uncaught-exception
        // handler: a crash of the app.
        Throwable[] crash = new Throwable[1];
        // The old handler is kept for the finally block. The one-element array lets the lambda
        // record the error within Java's effectively-final rule.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Only create and destroy run, with no start or resume, so the screen is gone before
            // any answer can come back.
            Robolectric.buildActivity(RecipeDetailsActivity.class, link).create().destroy();
            // Twenty rounds of a real 100 ms sleep plus 100 ms of main-looper time, about two
            // seconds, let the background answer arrive and be delivered on the main thread, where
            // a failure would reach the handler.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            // Restored even if the loop throws, so later tests run with the usual handler.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    // Opened again without network, the screen shows the recipe it cached before.
    @Test
    public void offlineTheCachedRecipeIsShown() throws Exception {
        // The first open runs online and is what caches r5; only after it is the network cut.
        open(fromResults("r5"));
        networkOff();
        RecipeDetailsActivity activity = open(fromResults("r5"));
        assertEquals("Pumpkin Soup", text(activity, R.id.recipeTitle));
        assertTrue(allTexts(activity.findViewById(R.id.mainContentLayout)).contains("1 kg pumpkin"));
    }

    // Error path: offline and never cached, the screen says so and goes home.
    @Test
    public void offlineAnUncachedRecipeLeadsHome() throws Exception {
        networkOff();
        Intent intent = fromResults("r7");
        intent.setClassName(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class.getName());
        // Built directly rather than through open(), which would time out waiting for a title this
        // path never fills.
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it. The
        // wait ends once the next started screen is SpinnerActivity.
        await("going home", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && SpinnerActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", text(activity, R.id.recipeTitle));
    }

    // Shaking the device on a drawer screen opens a random recipe.
    @Test
    public void shakeOpensARandomRecipe() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the shadow SensorManager so the screen finds one to listen
        // to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Intent home = new Intent().setClassName(RuntimeEnvironment.getApplication(), SpinnerActivity.class.getName());
        // setup takes the screen through create, start and resume before any event is sent.
        SpinnerActivity activity = Robolectric.buildActivity(SpinnerActivity.class, home).setup().get();
        // Each event reads 30 on the x axis. Timestamps are in nanoseconds, so (1000 + 150 * i) *
        // 1,000,000 gives 1.00 s, 1.15 s and 1.30 s, a 300 ms span.
        for (int i = 0; i < 3; i++) {
            // Three strong movements, 150 ms apart by the events' own clock: within one second.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {30f, 0f, 0f}).setTimestamp((1000 + 150 * i) * 1000000L).build());
        }
        idle();
        Intent random = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), random.getComponent().getClassName());
        assertEquals(AnalyticsPath.SHAKE, random.getSerializableExtra(activity.getString(R.string.ga_path)));

        RecipeDetailsActivity details = open(random);
        assertTrue(Arrays.asList("Apple Cake", "Christmas Stollen", "Farmhouse Bread", "Tomato Pasta", "Pumpkin Soup",
                "Vanilla Pudding", "Easter Lamb Cake", "Lemon Ice Cream").contains(text(details, R.id.recipeTitle)));
    }

    // The print button downloads the recipe's PDF and hands it to a viewer through the FileProvider;
    // printing again waits with one receiver, which goes with the screen.
    @Test
    public void printDownloadsThePdfAndOpensIt() throws Exception {
        Intent intent = fromResults("r6")
                .setClassName(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class.getName());
        // The controller is kept so the test can drive pause, stop and destroy itself at the end.
        ActivityController<RecipeDetailsActivity> controller =
                Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup();
        RecipeDetailsActivity activity = controller.get();
        await("the recipe", () -> !text(activity, R.id.recipeTitle).isEmpty());
        View print = activity.getSupportActionBar().getCustomView().findViewById(R.id.printImageButton);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();

        // The system's part: DownloadManager fetches the file to the requested place and reports it.
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        // The request id is found by trying ids from 0 upward, stopping at 1000. If none matches,
        // the request is null and the lines below fail.
        long id = 0;
        while (shadowDownloads.getRequest(id) == null && id < 1000) {
            id++;
        }
        DownloadManager.Request request = shadowDownloads.getRequest(id);
        assertEquals("http://localhost/pdf/r6.pdf", shadowOf(request).getUri().toString());
        // The test does DownloadManager's work: it reads the PDF from the request's URI and writes
        // it to the destination path the screen asked for.
        File target = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, target.toPath());
        }
        // Marking the request successful lets a status query for this id report success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // As on a device, a receiver the activity registered gets the activity as its context.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Receivers are looked up on the application by the completion action; the print click
        // must have registered exactly one.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete);
        assertEquals(1, receivers.size());
        // Called directly, so the receiver runs on the test thread and its started intent is there
        // at once.
        receivers.get(0).onReceive(activity, complete);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The content URI names the file after the recipe's title, Vanilla Pudding, with its space
        // encoded as %20.
        assertEquals("content://de.cyrodex.android.rezeptideen/pdf/Vanilla%20Pudding.pdf", view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        print.performClick();
        // A second click must not add a second receiver.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
    }

    // A time in a step text, and a cooking time range, are links that open the egg timer.
    @Test
    public void stepTimesOpenTheEggTimer() throws Exception {
        RecipeDetailsActivity activity = open(fromResults("r1"));
        // textViewContaining picks the first TextView in tree order that holds the phrase, and
        // span 0 is its first link.
        clickSpan(textViewContaining(activity, "cool for 10 minutes"), 0);
        Intent timer = shadowOf(activity).getNextStartedActivity();
        assertEquals(EggTimerStartActivity.class.getName(), timer.getComponent().getClassName());
        // The time extra is in milliseconds: 10 minutes is 10 * 60 * 1000 = 600,000.
        assertEquals(10 * 60 * 1000, timer.getIntExtra("time", 0));
        assertEquals("Apple Cake", timer.getStringExtra("name"));

        clickSpan(textViewContaining(activity, "Baking time:"), 0);
        // The 35 to 40 minute range opens the timer at its lower end: 35 * 60 * 1000 = 2,100,000
        // ms.
        assertEquals(35 * 60 * 1000, shadowOf(activity).getNextStartedActivity().getIntExtra("time", 0));
    }

    // ---- helpers ----

    /** The extras a results card or row puts on its tap. */
    private static Intent fromResults(String unid) {
        // The recipe JSON and PDF paths are built from the id, so r1 gives recipes/r1.json and
        // pdf/r1.pdf on localhost.
        return new Intent().putExtra("recipeId", unid)
                .putExtra("recipe", "http://localhost/recipes/" + unid + ".json")
                .putExtra("recipePdf", "http://localhost/pdf/" + unid + ".pdf");
    }

    private static RecipeDetailsActivity open(Intent intent) throws Exception {
        intent.setClassName(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class.getName());
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        // Polls for up to 20 s, running the main looper in 100 ms steps, until the title is
        // non-empty. The idle after it lets work posted as the title filled finish.
        await("the recipe", () -> !text(activity, R.id.recipeTitle).isEmpty());
        idle();
        return activity;
    }

    private static void networkOff() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection; it stays that
        // way for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static void clickSpan(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // With too few spans, the test fails with the text in its message rather than with an
        // index exception.
        assertTrue("a link in " + text, spans.length > index);
        spans[index].onClick(view);
    }

    private static TextView textViewContaining(Activity activity, String part) {
        TextView found = find(activity.findViewById(R.id.mainContentLayout), part);
        assertNotNull("a text with " + part, found);
        return found;
    }

    /**
     * Searches depth-first in child order. The first TextView whose text contains part wins, and
     * null means none under view.
     */
    private static TextView find(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A TextView yields its text plus a newline. A ViewGroup yields its children's texts in order,
     * and any other view yields an empty string.
     */
    private static String allTexts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
