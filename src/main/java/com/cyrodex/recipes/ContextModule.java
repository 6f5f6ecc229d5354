package com.cyrodex.recipes;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the plain android Context that providers such as PdfDownloader's and the egg timer's ask
 * for: the application.
 */
@Module(library = true, complete = false)
public class ContextModule {
    private final DrCyrodexApplication app;

    public ContextModule(DrCyrodexApplication app) {
        this.app = app;
    }

    @Provides
    Context provideContext() {
        return app;
    }
}
