/*
 * Base for screens with a navigation drawer and a custom action bar. onCreate injects
 * dependencies, builds the drawer, installs the action bar with its navigation and logo buttons,
 * and sends a tracker hit with the subclass's path. Between onResume and onPause it holds the egg
 * timer bus subscriptions made by each registered SubscribeInterface, plus an accelerometer shake
 * listener. A shake in portrait opens recipe details. onDestroy drops the container, action bar
 * and drawer references, so methods that read them must not run afterwards.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.ShakeEventListener;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.timer.RxEggTimersBus;
import com.cyrodex.recipes.tracker.Tracker;
import com.pinterest.android.pdk.PDKClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseDrawerActivity extends RxActivity {

    protected DrawerLayout drawerLayout;
    protected ActionBarImpl actionBarImplementation;

    protected ViewGroup container;

    @Inject
    AppContainer appContainer;

    @Inject
    Tracker tracker;

    @Inject
    SensorManager mSensorManager;

    @Inject
    RxEggTimersBus eggTimersBus;

    /**
     * Rebuilt on each resume, because an RxJava composite that has been unsubscribed immediately
     * unsubscribes anything added to it later.
     */
    CompositeSubscription eggTimerSubscriptions;
    public interface SubscribeInterface{
        Subscription subscribeEggTimerBus(RxEggTimersBus eggTimersBus);
    }

    /**
     * Each entry is asked for a fresh subscription on every resume, so one added while resumed
     * first takes effect at the next resume.
     */
    ArrayList<SubscribeInterface> subscribeInterfaces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DrCyrodexApplication)getApplicationContext()).inject(this);
        // The drawer must exist before runActionBarImpl, since setupDrawerNavigationListener uses
        // drawerLayout.
        drawerLayout = appContainer.setUpDrawer(this);
        // A subclass may return null here to skip the custom action bar, and then runActionBarImpl
        // is not called.
        actionBarImplementation = setupActionBar();
        if (actionBarImplementation != null)
            runActionBarImpl();
        setupLogoNavigationListener();
        shakeEventListener = new ShakeEventListener(this);
        // The root view group comes from the container, not from setContentView.
        container = appContainer.getViewGroup();

        tracker.startTracking();
        tracker.setScreenName(getGoogleAnalyticsPath());
        tracker.send();
        // Set for the activity's whole life and cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PDKClient.configureInstance(this, "YOUR_PINTEREST_APP_ID");
        PDKClient.getInstance().onConnect(this);

    }

    /**
     * The screen name sent to the tracker once per onCreate.
     */
    protected abstract String getGoogleAnalyticsPath();

    @Override
    protected void onResume() {
        super.onResume();

        // The list is created with the activity, so with no registrations the composite is built
        // but stays empty.
        if (subscribeInterfaces != null) {
            eggTimerSubscriptions = new CompositeSubscription();
            for (SubscribeInterface si : subscribeInterfaces) {
                eggTimerSubscriptions.add(si.subscribeEggTimerBus(eggTimersBus));
            }
        }
        // Registered here and removed in onPause, so shakes are sensed only while this activity is
        // in the foreground.
        mSensorManager.registerListener(shakeEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips the call when no composite was built yet or it is already unsubscribed.
        if (eggTimerSubscriptions != null && !eggTimerSubscriptions.isUnsubscribed())
            eggTimerSubscriptions.unsubscribe();
        mSensorManager.unregisterListener(shakeEventListener);
    }

    public void addSubscribeInterface(SubscribeInterface si) {
        subscribeInterfaces.add(si);
    }

    @Override
    protected void onDestroy() {
        // After this, getBottomBar, getActionBarView and navBarsVisibility have nothing to read
        // from.
        appContainer = null;
        // Null when a subclass skipped the custom action bar.
        if (actionBarImplementation != null)
            actionBarImplementation.onDestroy();
        actionBarImplementation = null;
        eggTimerSubscriptions = null;
        drawerLayout = null;
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    private ShakeEventListener shakeEventListener;

    @Override
    public void onShake() {
        // Shakes act in any orientation except landscape. The listener is removed first so that
        // continued shaking does not start details again; onResume adds it back.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mSensorManager.unregisterListener(shakeEventListener);
            Intent intent = new Intent(this, RecipeDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tells the details screen it was opened by a shake, under the ga_path key.
            intent.putExtra(getString(R.string.ga_path), AnalyticsPath.SHAKE);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }
    }

    protected int getDrawerSelection() {
        return MenuItems.getIdForActivity(this);
    }

    /**
     * Returns 0 unless a subclass overrides it.
     */
    protected int getBottomBarSelection() {
        return 0;
    }

    private void runActionBarImpl() {
        actionBarImplementation.setupActionBar(this, appContainer);
        // Needs the custom view set by setupActionBar to contain actionBarNavigation, and
        // drawerLayout to be set already.
        setupDrawerNavigationListener(actionBarImplementation.getActionBarView().findViewById(R.id.actionBarNavigation));
    }

    /**
     * Override to return null and skip the custom bar, or to return a subclass with another layout
     * id.
     */
    protected ActionBarImpl setupActionBar() {
        return new ActionBarImpl();
    }

    public View getActionBarView() {
        return actionBarImplementation.getActionBarView();
    }

    protected void setupLogoNavigationListener() {

        // With no action bar, or no actionBarLogo view, the chained calls throw
        // NullPointerException, which is caught and logged here.
        try {
            actionBarImplementation.getActionBarView().
                    findViewById(R.id.actionBarLogo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(BaseDrawerActivity.this, SpinnerActivity.class);
                            // CLEAR_TASK together with NEW_TASK empties the current task, so
                            // SpinnerActivity becomes its only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        }
                    });
        } catch (NullPointerException e) {
            Timber.e(e, "no logo?");
        }
    }

    protected void setupDrawerNavigationListener(View navigationButton) {

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the left drawer: it closes when open and opens otherwise.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                else
                    drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
    }

    /**
     * Applies one value, such as View.GONE, to both the action bar view and the bottom bar. This
     * needs a custom action bar.
     */
    public void navBarsVisibility(int visibility){
        actionBarImplementation.getActionBarView().setVisibility(visibility);
        getBottomBar().setVisibility(visibility);
    }



    @Override
    protected void attachBaseContext(Context context) {
        // Below Android 10 (API 29) the context is wrapped by Calligraphy; from 10 on, by
        // ViewPump.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
        }
    }

    public FrameLayout getBottomBar() {
        // Comes from appContainer, which is null after onDestroy.
        return appContainer.getBottomBar();
    }
}
