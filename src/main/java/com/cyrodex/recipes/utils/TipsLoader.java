package com.cyrodex.recipes.utils;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the app's cooking tips (assets/tips.txt, one tip per line) once per process, off the main
 * thread; the splash waits for it and the tips screen shows what it loaded.
 */
@Singleton
public class TipsLoader {
    static final String TIPS_ASSET = "tips.txt";

    private volatile List<String> tips;

    @Inject
    public TipsLoader() {
    }

    /**
     * Emits true on the main thread once the tips are loaded (at once if they already are).
     */
    public Observable<Boolean> init(Activity activity) {
        final AssetManager assets = activity.getApplicationContext().getAssets();
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                if (tips == null) {
                    tips = read(assets);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The loaded tips in file order; empty until init has delivered.
     */
    public List<String> getTips() {
        return tips == null ? Collections.<String>emptyList() : tips;
    }

    private static List<String> read(AssetManager assets) throws IOException {
        List<String> result = new ArrayList<>();
        InputStream in = assets.open(TIPS_ASSET);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    result.add(line.trim());
                }
            }
        } finally {
            in.close();
        }
        return Collections.unmodifiableList(result);
    }
}
