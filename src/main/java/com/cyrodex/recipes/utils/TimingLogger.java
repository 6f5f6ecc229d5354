package com.cyrodex.recipes.utils;

/**
 * The app's name for the platform's split-time logger (logs when the tag is loggable at VERBOSE).
 */
public class TimingLogger extends android.util.TimingLogger {

    public TimingLogger(String tag, String label) {
        super(tag, label);
    }
}
