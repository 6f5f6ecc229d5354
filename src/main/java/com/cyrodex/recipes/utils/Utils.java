/*
 * Each check compares the running device's SDK level with one platform version code and is true at
 * that version and above.
 */
package com.cyrodex.recipes.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
