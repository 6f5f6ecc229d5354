package com.cyrodex.recipes;

import android.app.Application;

import dagger.ObjectGraph;
import io.github.inflationx.viewpump.ViewPump;
import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Holds the app's Dagger object graph and sets up logging and the font wrappers the drawer
 * screens attach (Calligraphy below Android Q, ViewPump from Q on).
 */
public class DrCyrodexApplication extends Application {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        // One tree per process, even when the application is created again in the same process.
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().build());
        ViewPump.init(ViewPump.builder().build());
        objectGraph = ObjectGraph.create(Modules.list(this));
    }

    /**
     * Injects the @Inject members of the given screen, fragment or helper.
     */
    public void inject(Object object) {
        objectGraph.inject(object);
    }
}
