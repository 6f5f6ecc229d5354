package com.cyrodex.recipes.host;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Two more things the device does for Start: it keeps the app's data (databases, shared
 * preferences) from one run to the next in target/device-data (-Dfresh=true starts without it), and
 * it taps the views named by -Dtap (comma-separated id names) on the first screen, as a user would
 * (a list is tapped on its first row).
 */
final class DeviceData {
    private static final File STORE = new File("target/device-data");
    private static final String[] DIRS = { "databases", "shared_prefs" };

    private DeviceData() {
    }

    /** Before the app opens its data: puts back what the last run kept. */
    static void restore(Application app) throws IOException {
        if (Boolean.getBoolean("fresh")) {
            return;
        }
        for (String dir : DIRS) {
            copy(new File(STORE, dir), new File(app.getDataDir(), dir));
        }
    }

    /** After the run: keeps the app's data for the next one. */
    static void keep(Application app) throws IOException {
        for (String dir : DIRS) {
            File kept = new File(STORE, dir);
            delete(kept);
            copy(new File(app.getDataDir(), dir), kept);
        }
    }

    /** Taps each view of -Dtap on the screen; true if there was any. */
    static boolean tap(Activity activity) {
        String names = System.getProperty("tap", "");
        if (names.isEmpty() || names.startsWith("${")) {
            return false;
        }
        for (String name : names.split(",")) {
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) {
                System.out.println("-> tap " + name + ": no such view on this screen");
            } else if (view instanceof AdapterView) {
                System.out.println("-> tap the first row of " + name);
                AdapterView<?> list = (AdapterView<?>) view;
                list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            } else {
                System.out.println("-> tap " + name);
                view.performClick();
            }
        }
        System.setProperty("tap", "");
        return true;
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
