/*
 * Keeps one Typeface per font asset path in a static map for the life of the process. The two
 * public getters only choose the path and share one lookup, which creates the Typeface from the
 * application context's assets on the first request and returns the cached one afterwards.
 */
package com.cyrodex.recipes.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's font assets once each and hands out the same Typeface afterwards.
 */
public final class TypefacesWrapper {
    private static final String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";
    private static final String DR_CYRODEX_MOMENTS_DISPLAY_MD = "fonts/DrCyrodexMomentsDisplay-Md.ttf";
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefacesWrapper() {
    }

    public static Typeface getRobotoBold(Context context) {
        return get(context, ROBOTO_BOLD);
    }

    public static Typeface getDrCyrodexMomentsDisplayMd(Context context) {
        return get(context, DR_CYRODEX_MOMENTS_DISPLAY_MD);
    }

    /**
     * Synchronized because the HashMap is shared; two threads asking for the same font at once get
     * one Typeface, and the map is never written concurrently.
     */
    private static synchronized Typeface get(Context context, String asset) {
        Typeface typeface = CACHE.get(asset);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
            CACHE.put(asset, typeface);
        }
        return typeface;
    }
}
