/*
 * Supplies app-wide objects to the Dagger graph from the application instance it is given: the
 * application itself, system services looked up on it, the drawer and bottom bar entry arrays, and
 * two buses. The application and the buses are scoped to the graph, so each exists once per graph;
 * the other providers run again on each injection.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.recipesearch.RxShareBarVisibilityBus;
import com.cyrodex.recipes.timer.RxEggTimersBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the application, the drawer frame and its entries, system services and the
 * shared event buses.
 */
@Module(library = true, complete = false)
public class DrCyrodexAppModule {
    private final DrCyrodexApplication app;

    public DrCyrodexAppModule(DrCyrodexApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    DrCyrodexApplication provideApplication() {
        return app;
    }

    /**
     * A new container for each screen, since it holds that screen's drawer views.
     */
    @Provides
    AppContainer provideAppContainer(NavigationDrawerContainer container) {
        return container;
    }

    @Provides
    InputMethodManager provideInputMethodManager() {
        // The cast is safe because INPUT_METHOD_SERVICE is documented to return an
        // InputMethodManager.
        return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    SensorManager provideSensorManager() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    @Provides
    MenuItems[] provideMenuItems() {
        return MenuItems.values();
    }

    @Provides
    BottomBarItems[] provideBottomBarItems() {
        // values() returns a new array in declaration order, so BottomBar lays its tabs out in
        // that order.
        return BottomBarItems.values();
    }

    @Provides
    @Singleton
    RxEggTimersBus provideEggTimersBus() {
        // Built once per graph because of @Singleton; a second graph would get a bus of its own.
        return new RxEggTimersBus();
    }

    @Provides
    @Singleton
    RxShareBarVisibilityBus provideShareBarVisibilityBus() {
        return new RxShareBarVisibilityBus();
    }
}
