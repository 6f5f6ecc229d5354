/*
 * Supplies app-wide singletons to the Dagger graph: an HTTP client, two Picasso image loaders, a
 * disk LRU cache, a Gson instance, the SQLite helper and a PDF downloader. Most providers take the
 * application from the graph, and the PDF downloader takes a plain Context. The global Picasso
 * takes the shared OkHttpClient. The persistent Picasso instead builds a second client through
 * createOkHttpClient, with a cache directory of its own and a larger size limit.
 */
package com.cyrodex.recipes.data;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.BaseResultsActivity;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.recipedetails.PdfDownloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * complete = false lets this module rely on bindings from other modules, such as
 * DrCyrodexApplication and Context. library = true keeps unused bindings from failing validation.
 */
@Module(includes = ApiModule.class, //
        complete = false, //
        library = true, //
        injects = {EggTimerDao.class, //
                RecipeDatabase.class, //
                RecipeHandler.class, //
                ShoppingListDao.class, //
                FavoriteDao.class,
                BaseResultsActivity.class})
public final class DataModule {

    // 25 * 1024 * 1024 = 26,214,400 bytes, the size of the shared client's HTTP cache.
    private static final int DISK_CACHE_SIZE_DEFAULT = 25 * 1024 * 1024; // 25 MB
    // 45 * 1024 * 1024 = 47,185,920 bytes. It is used whole for the persistent image client and
    // divided by three for the DiskLruCache.
    private static final int DISK_CACHE_SIZE_IMAGES_LOCAL = 45 * 1024 * 1024; // 45MB

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(DrCyrodexApplication app) {
        // The cache lives in "<app cache dir>/http".
        return createOkHttpClient(app, "http", DISK_CACHE_SIZE_DEFAULT);
    }

    @Provides
    @Global
    @Singleton
    Picasso provideGlobalPicasso(DrCyrodexApplication app, OkHttpClient client) {
        return new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Timber.w(e, "Failed to load image: %s", uri);
                    }
                })
                .loggingEnabled(false)
                .build();
    }

    @Provides
    @Persist
    @Singleton
    Picasso providePersistentPicasso(DrCyrodexApplication app) {
        // Builds its own client rather than using the shared one, so persistent images get the
        // larger 45 MB HTTP cache, in a directory of its own.
        OkHttpClient client = createOkHttpClient(app, "http-persist", DISK_CACHE_SIZE_IMAGES_LOCAL);

        return new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Timber.w(e, "Failed to load image: %s", uri);
                    }
                })
                .loggingEnabled(false)
                .build();
    }

    // Passed to DiskLruCache as the app version. An existing cache written under a different
    // version is discarded when it is opened.
    private static final int LRU_CACHE_VERSION = 10;

    @Provides
    @Singleton
    DiskLruCache provideDiskLruCache(DrCyrodexApplication app) {
        try {
            // Each key holds one value, and the size limit is 47,185,920 / 3 = 15,728,640 bytes,
            // about 15 MB.
            return DiskLruCache.open(getDiskCachePath(app), LRU_CACHE_VERSION, 1, DISK_CACHE_SIZE_IMAGES_LOCAL / 3);
        } catch (IOException e) {
            Timber.e(e, "DiskLruCache could not be initialized!");
        }
        // On an IOException the provider logs the error and returns null instead of throwing.
        return null;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    static OkHttpClient createOkHttpClient(DrCyrodexApplication app, String cacheDirName, long diskCacheSize) {
        // The int size constants widen to long here. The directory name must differ between
        // callers so that the two HTTP caches stay in separate folders.
        OkHttpClient client = new OkHttpClient();
        // Force Http 1.1
        client.setProtocols(Collections.singletonList(com.squareup.okhttp.Protocol.HTTP_1_1));

        // Setup cache
        File cacheDir = new File(app.getCacheDir(), cacheDirName);
        com.squareup.okhttp.Cache cache = new com.squareup.okhttp.Cache(cacheDir,
                diskCacheSize);
        client.setCache(cache);
        return client;
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabase(DrCyrodexApplication app) {
        // Version 17 is the value onUpgrade compares against its thresholds of 12 and 17.
        return new DatabaseHelper(app, DATABASE_NAME, DATABASE_VERSION);
    }

    @Provides
    @Singleton
    PdfDownloader providePdfDownloader(Context context) {
        return new PdfDownloader(context);
    }

    public static final String DATABASE_NAME = " drCyrodex.db";
    public static final int DATABASE_VERSION = 17;

    File getDiskCachePath(Context context) {
        // Resolves to "<files dir>/data/", under the files directory rather than the cache
        // directory that the HTTP caches use.
        return new File(context.getFilesDir().getAbsolutePath() + "/data/");
    }
}
