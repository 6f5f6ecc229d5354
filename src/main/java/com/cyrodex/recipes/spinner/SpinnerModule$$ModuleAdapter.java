/*
 * Dagger module adapter for SpinnerModule that gives the framework the module class, the
 * members-injection keys of both activities, the included modules and fixed flags, and builds the
 * module through newModule.
 */
package com.cyrodex.recipes.spinner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class SpinnerModule$$ModuleAdapter
        extends ModuleAdapter<SpinnerModule> {
    /**
     * Each key has the "members/" prefix, so both activities are injected into rather than
     * constructed.
     */
    private static final String[] INJECTS = { "members/com.cyrodex.recipes.spinner.SplashScreenActivity", "members/com.cyrodex.recipes.spinner.SpinnerActivity", };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

    public SpinnerModule$$ModuleAdapter() {
        super(com.cyrodex.recipes.spinner.SpinnerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public SpinnerModule newModule() {
        return new SpinnerModule();
    }
}
