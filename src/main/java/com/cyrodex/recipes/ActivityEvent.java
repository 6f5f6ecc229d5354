/*
 * Names the activity lifecycle stages, from creation through destruction.
 */
package com.cyrodex.recipes;

public enum ActivityEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }
