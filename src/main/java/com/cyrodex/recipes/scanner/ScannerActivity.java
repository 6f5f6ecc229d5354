/*
 * Scans one barcode with the camera and hands its text to ScannerResultsActivity. onCreate
 * inflates the layout, binds the views and arms a single decode before it asks for the camera
 * permission. If the permission is refused, the app leaves this screen for SpinnerActivity in a
 * fresh task; the back button takes the same route. The first decoded result starts the results
 * screen and finishes this activity. onResume and onPause start and stop the camera preview.
 */
package com.cyrodex.recipes.scanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Subscriber;

public class ScannerActivity extends BaseDrawerActivity {

    /**
     * This is the intent extra key for the decoded text; ScannerResultsActivity reads the text
     * back with the same constant.
     */
    public static String RESULT = "scanning_result";

    @InjectView(R.id.scanner_preview) CompoundBarcodeView scannerPreview;
    @InjectView(R.id.scanner_information) TextView scannerInformation;

    /**
     * decodeSingle registers this callback for one decode. barcodeResult forwards the text, and
     * possibleResultPoints is left empty, so no candidate points are handled.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            handleResult(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /**
     * The decoded text is passed as the RESULT extra. finish removes the scanner from the back
     * stack, so leaving the results screen does not come back here.
     */
    public void handleResult(String resultString) {
        Intent intent = new Intent(this, ScannerResultsActivity.class);
        intent.putExtra(RESULT, resultString);
        startActivity(intent);
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into container, which BaseDrawerActivity provides. This must happen
        // before ButterKnife.inject looks up the views and before initScanner uses them.
        getLayoutInflater().inflate(R.layout.activity_scanner, container);
        ButterKnife.inject(this);
        initScanner();

        // The permission request runs after the scanner is armed. A grant needs no action, a
        // refusal moves to SpinnerActivity in a new, cleared task, and onCompleted and onError do
        // nothing.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Subscriber<Boolean>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onNext(Boolean isGranted) {
                        if (!isGranted) {
                            Intent intent = new Intent(ScannerActivity.this, SpinnerActivity
                                    .class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                    .FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                        }
                    }
                });
    }

    /**
     * Arms decoding, then hides the library's status text and viewfinder and the drawer's bottom
     * bar. It overlays the scanner_area drawable full-size and centred on the preview, and renders
     * the information string as HTML. scannerPreview and scannerInformation must already be bound.
     */
    public void initScanner() {
        scannerPreview.decodeSingle(callback);
        scannerPreview.setStatusText("");
        scannerPreview.getViewFinder().setVisibility(View.GONE);
        getBottomBar().setVisibility(View.GONE);

        ImageView image = new ImageView(this);
        image.setBackgroundResource(R.drawable.scanner_area);
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        scannerPreview.addView(image);

        //noinspection deprecation
        scannerInformation.setText(Html.fromHtml(getString(R.string.scanner_information)));
    }

    /**
     * The camera preview runs only while this activity is in the foreground; onPause stops it
     * again.
     */
    @Override protected void onResume() {
        super.onResume();
        scannerPreview.resume();
    }

    @Override protected void onPause() {
        super.onPause();
        scannerPreview.pause();
    }

    @Override protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_scanner);
    }

    /**
     * super is not called, so back does not finish this activity directly. Instead SpinnerActivity
     * opens with NEW_TASK and CLEAR_TASK, which removes this activity along with the rest of the
     * task.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
