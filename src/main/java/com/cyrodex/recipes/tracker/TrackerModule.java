package com.cyrodex.recipes.tracker;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the one analytics Tracker of the app.
 */
@Module(library = true, complete = false)
public class TrackerModule {

    @Provides
    @Singleton
    Tracker provideTracker() {
        return new Tracker();
    }
}
