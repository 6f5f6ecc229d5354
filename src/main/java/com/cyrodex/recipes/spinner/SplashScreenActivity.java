/*
 * Splash screen that gets injected, lays out edge to edge on newer devices and starts the tips
 * loader. After the loader's result or error it waits two seconds, then opens SpinnerActivity as a
 * fresh task, plus a further activity when the launching intent carries a "category" extra.
 * onDestroy clears both the subscription and the handler.
 */
package com.cyrodex.recipes.spinner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.GcmCategory;
import com.cyrodex.recipes.utils.TipsLoader;
import com.cyrodex.recipes.utils.Utils;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class SplashScreenActivity extends Activity {

    @Inject
    TipsLoader tipsLoader;
    private Subscription subscription;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((DrCyrodexApplication) getApplicationContext()).inject(this);

        if (!Utils.hasHoneycomb()) {
            // Window features must be requested before setContentView adds content, or Android
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // The light status bar flag exists only from API 23, hence the version check around the
        // whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View rootView = getWindow().getDecorView();
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_splash);

        // The Boolean from the loader is never inspected: true, false and an error all lead to the
        // same delayed start.
        subscription = tipsLoader.init(this).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The app starts without tips, as after a result.
                onNext(false);
            }

            @Override
            public void onNext(Boolean loaded) {
                // The Handler was created with the activity on its thread, so the delayed start
                // runs there and onDestroy can cancel it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startApp();
                        overridePendingTransition(R.anim.push_in, R.anim.push_out);
                    }
                }, 2000);
            }
        });

    }

    private void startApp() {
        Intent i = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so Back from
        // SpinnerActivity does not return to the splash.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        Intent intent = getIntent();
        if (intent != null) {
            String category = intent.getStringExtra("category");
            if (category != null) {
                // GcmCategory.parse picks the target activity; CLEAR_TOP removes any activities
                // above an existing instance of it in the task.
                GcmCategory gcmCategory = GcmCategory.parse(category);
                Intent categoryIntent = new Intent(this, gcmCategory.getActivityClass());
                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(categoryIntent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the loader from delivering results to an activity that is finishing, and the
        // pending start of the app once the user has left the splash.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
