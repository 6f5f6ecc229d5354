package com.cyrodex.recipes.tracker;

import timber.log.Timber;

/**
 * Analytics stand-in: no analytics service is linked, so each hit is written to the log through
 * Timber instead of being sent.
 */
public class Tracker {
    private boolean tracking;
    private String screenName;

    public void startTracking() {
        tracking = true;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a screen view for the current screen name. */
    public void send() {
        if (tracking) {
            Timber.i("analytics screen view: %s", screenName);
        }
    }

    /** Sends an event: category, action (e.g. a recipe title) and label (e.g. its id). */
    public void send(String category, String action, Object label) {
        if (tracking) {
            Timber.i("analytics event: %s / %s / %s (screen %s)", category, action, label, screenName);
        }
    }
}
