/*
 * Drives the scanner screens under Robolectric against the stub server. It covers the
 * camera-permission refusal, a decoded barcode being handed on through an intent extra, and what
 * ScannerResultsActivity does with each kind of scanned text. The results tests start
 * ScannerResultsActivity directly through the results helper, which puts the text under
 * ScannerActivity.RESULT, so they never go through the camera screen. Tests whose views fill in
 * later wait with await, and the dialog helpers find the no-recipes fragment by its "NoRecipes"
 * tag.
 */
package com.cyrodex.recipes.scanner;

import static org.junit.Assert.assertEquals;
import static com.cyrodex.recipes.JobTestSupport.await;
import static com.cyrodex.recipes.JobTestSupport.idle;
import static com.cyrodex.recipes.JobTestSupport.launch;
import static com.cyrodex.recipes.JobTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.stubserver.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The scanner: camera permission, a decoded code, and what each kind of code leads to,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {

    /**
     * Runs once before any test in the class, because the results screens fetch recipes and
     * product pages from the stub server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void refusedCameraPermissionLeavesForHome() {
        // CAMERA is not granted here, so the launch leaves a permission request on the shadow for
        // the test to read back.
        ScannerActivity scanner = launch(ScannerActivity.class, new Intent());
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Replies to the request with its own code and permission array, as the system would, but
        // with a denial.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // A refused camera sends the user home to SpinnerActivity.
        assertEquals(SpinnerActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decodedBarcodeOpensItsResults() throws Exception {
        // Granting CAMERA on the application before the launch lets the scanner start without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = launch(ScannerActivity.class, new Intent());
        // The decode callback sits in a private field named "callback". Reflection lets the test
        // feed it a made-up EAN-13 result in place of a camera frame. Renaming the field makes
        // this throw NoSuchFieldException.
        Field callback = ScannerActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result("4000521000017", null, null, BarcodeFormat.EAN_13), null));
        Intent results = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScannerResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("4000521000017", results.getStringExtra(ScannerActivity.RESULT));
        // After handing the text to ScannerResultsActivity, the scanner finishes itself, so going
        // back does not return to it.
        assertEquals(true, scanner.isFinishing());
    }

    @Test
    public void eanWithRecipesListsThemWithTheCount() throws Exception {
        ScannerResultsActivity activity = results("4000521000017");
        // The pager's adapter fills in later, so the count is awaited to be non-zero before the
        // exact value of three is checked.
        await("the recipes", () -> ((ViewPager) activity.findViewById(R.id.recipesPager)).getAdapter().getCount() > 0);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.recipesPager)).getAdapter().getCount());
        assertEquals("3 recipes", text(activity, R.id.top_bar_title));
    }

    @Test
    public void eanWithoutRecipesShowsTheProductPageAndName() throws Exception {
        ScannerResultsActivity activity = results("4000521000024");
        // The title stays empty until the product answer arrives, which makes a non-empty title
        // the signal to go on.
        await("the product", () -> !text(activity, R.id.top_bar_title).isEmpty());
        assertEquals("Vanilla sugar", text(activity, R.id.top_bar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_container).getVisibility());
        // The product page URL is built from the stub host and the scanned code:
        // pages/products/4000521000024.html.
        assertEquals("http://localhost/pages/products/4000521000024.html",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void unknownEanSaysNoRecipesWereFound() throws Exception {
        ScannerResultsActivity activity = results("4000521999999");
        // The dialog fragment is null until it is shown, so the test polls for it before reading
        // its text.
        await("the dialog", () -> dialog(activity) != null);
        assertEquals(activity.getString(R.string.scanner_no_recipes_found), dialogText(activity, R.id.dialogMessage));
    }

    @Test
    public void scannedUrlOpensTheBrowser() {
        // No await is used, so the VIEW intent for a scanned URL is expected to be started by the
        // time launch returns.
        ScannerResultsActivity activity = results("http://localhost/pages/news.html");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://localhost/pages/news.html"), browser.getData());
    }

    @Test
    public void otherTextSaysNoRecipesAndOkScansAgain() throws Exception {
        ScannerResultsActivity activity = results("hello world");
        await("the dialog", () -> dialog(activity) != null);
        assertEquals(activity.getString(R.string.scanner_no_recipes_found), dialogText(activity, R.id.dialogMessage));
        // The dialog's OK starts ScannerActivity again, so the user can scan another code.
        dialog(activity).getDialog().findViewById(R.id.dialogOkButton).performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static ScannerResultsActivity results(String scanned) {
        // Starts ScannerResultsActivity as the scanner would, with the scanned text under the
        // RESULT extra.
        return launch(ScannerResultsActivity.class, new Intent().putExtra(ScannerActivity.RESULT, scanned));
    }

    private static DialogFragment dialog(ScannerResultsActivity activity) {
        // Returns null until a fragment tagged "NoRecipes" has been added.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoRecipes");
    }

    private static String dialogText(ScannerResultsActivity activity, int id) {
        // Assumes the dialog is already showing: dialog(...) and getDialog() must both be
        // non-null, so callers await the dialog first.
        return ((TextView) dialog(activity).getDialog().findViewById(id)).getText().toString();
    }
}
