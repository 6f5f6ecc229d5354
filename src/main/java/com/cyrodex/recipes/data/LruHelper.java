package com.cyrodex.recipes.data;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Reads from the recipe DiskLruCache: one entry's text, and the list of stored entries.
 */
final class LruHelper {
    private static final String VALUE_FILE_SUFFIX = ".0";

    private LruHelper() {
    }

    /**
     * The text in value slot 0 of the entry, or null when the entry is absent or unreadable.
     */
    static String retrieveString(DiskLruCache cache, String key) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            return snapshot == null ? null : snapshot.getString(0);
        } catch (IOException e) {
            Timber.e(e, "reading %s failed", key);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }

    /**
     * The keys of the stored entries that start with prefix, each with the prefix cut off. An
     * entry's value slot 0 is the file "key.0" in the cache directory.
     */
    static ArrayList<String> getAll(DiskLruCache cache, String prefix) {
        ArrayList<String> identifiers = new ArrayList<>();
        File[] files = cache.getDirectory().listFiles();
        if (files == null) {
            return identifiers;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(prefix) && name.endsWith(VALUE_FILE_SUFFIX)) {
                identifiers.add(name.substring(prefix.length(), name.length() - VALUE_FILE_SUFFIX.length()));
            }
        }
        return identifiers;
    }
}
