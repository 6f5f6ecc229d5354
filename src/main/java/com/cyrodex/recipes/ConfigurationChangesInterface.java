package com.cyrodex.recipes;

/**
 * Marker for the helpers that keep a results screen's state across configuration changes.
 */
public interface ConfigurationChangesInterface {
}
