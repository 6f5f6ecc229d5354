/*
 * Looks up the connectivity service once, at construction, and answers each availability query
 * from it.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Tells whether the device has a network connection right now.
 */
public class ConnectionStateMonitor {

    private final ConnectivityManager connectivityManager;

    @Inject
    public ConnectionStateMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline; so does a network that
        // exists but isn't connected yet.
        return networkInfo != null && networkInfo.isConnected();
    }
}
