package com.cyrodex.recipes.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the device for Start: opens a screen, runs its main looper as a device would (advancing
 * the clock, so the splash's 2 s pass), follows each activity the app starts, prints every screen
 * reached with its visible texts and saves it as target/screens/<Activity>.png (drawer screens
 * also as <Activity>-drawer.png with the drawer open). Named so surefire does not run it as a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class AppHost {
    /** Real time a screen gets to settle (background loads) before it is printed. */
    private static final long SETTLE_MS = Long.getLong("settle", 3000);
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceData.restore(app);
        Intent intent = firstIntent(app);
        ActivityController<? extends Activity> previous = null;
        // The run ends after MAX_SCREENS screens, or once a screen starts no activity while it
        // settles, whereas a device keeps following the app for as long as it opens new screens.
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // An intent with no component is not resolved here and counts as leaving the app,
            // whereas Android resolves an implicit intent against the installed activities, this
            // app's own included, and could open a matching screen of this app.
            if (intent.getComponent() == null) {
                System.out.println("-> leaves the app: " + intent);
                break;
            }
            if (previous != null) {
                // The previous screen is paused and stopped before the next one is created, and it
                // is never destroyed. On Android the old activity is paused, then the new one is
                // created, started and resumed, and only after that is the old one stopped.
                previous.pause().stop();
            }
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            intent = settle(app);
            // Views named by -Dtap are tapped only on the first screen. A user on a device could
            // tap on any screen.
            if (i == 0 && DeviceData.tap(controller.get())) {
                intent = settle(app);
            }
            show(controller.get());
            previous = controller;
        }
        DeviceData.keep(app);
    }

    /** The launcher activity, or -Dscreen (simple or full class name) with -Dextras. */
    private static Intent firstIntent(Application app) throws Exception {
        String screen = property("screen");
        if (screen.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, activityClass(app, screen)));
        for (String pair : property("extras").split(",")) {
            if (!pair.isEmpty()) {
                putExtra(intent, pair);
            }
        }
        return intent;
    }

    private static String activityClass(Application app, String screen) throws Exception {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(screen) || info.name.endsWith("." + screen)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + screen + " in the manifest");
    }

    /**
     * key=value puts a String; key:int=, key:long=, key:bool= put those types; key:enum=a.b.Type.NAME
     * puts that enum constant.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void putExtra(Intent intent, String pair) throws Exception {
        int eq = pair.indexOf('=');
        String key = pair.substring(0, eq);
        String value = pair.substring(eq + 1);
        String type = "";
        if (key.contains(":")) {
            type = key.substring(key.indexOf(':') + 1);
            key = key.substring(0, key.indexOf(':'));
        }
        switch (type) {
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            case "enum":
                int dot = value.lastIndexOf('.');
                Class enumType = Class.forName(value.substring(0, dot));
                intent.putExtra(key, (java.io.Serializable) Enum.valueOf(enumType, value.substring(dot + 1)));
                break;
            default: intent.putExtra(key, value);
        }
    }

    /**
     * Runs the main looper until the screen starts another activity or SETTLE_MS pass; returns the
     * activity the app started last (the one on top), or null.
     */
    private static Intent settle(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        Intent started = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // The newest comes first: the activity on top.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (started == null) {
                    started = next;
                } else {
                    System.out.println("   (also started " + describe(next) + ")");
                }
            }
            if (started != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String describe(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.toString();
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View decor = activity.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        texts(decor, "  ", lines);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    lines.add("  dialog:");
                    texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ", lines);
                }
            }
        }
        for (String line : lines) {
            System.out.println(line);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        save(decor, png);
        DrawerLayout drawer = findDrawer(decor);
        if (drawer != null) {
            drawer.openDrawer(Gravity.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            save(decor, new File(dir, name + "-drawer.png"));
            drawer.closeDrawer(Gravity.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("   saved " + png.getPath() + " and " + name + "-drawer.png");
        } else {
            System.out.println("   saved " + png.getPath());
        }
    }

    /**
     * Visible texts in view order; a drawer pane is listed under its own heading, also while closed
     * (the drawer hides it then).
     */
    private static void texts(View view, String indent, List<String> out) {
        if (view.getVisibility() != View.VISIBLE && !isDrawerPane(view)) {
            return;
        }
        if (view instanceof WebView && !TextUtils.isEmpty(((WebView) view).getUrl())) {
            out.add(indent + "[web page " + ((WebView) view).getUrl() + "]");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(indent + text.getText().toString().replace('\n', ' ') + (view.isSelected() ? "  (selected)" : ""));
            } else if (view instanceof EditText && text.getHint() != null) {
                out.add(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                String childIndent = indent;
                if (isDrawerPane(child)) {
                    out.add(indent + "drawer (" + (((DrawerLayout) group).isDrawerOpen(child) ? "open" : "closed") + "):");
                    childIndent = indent + "  ";
                }
                texts(child, childIndent, out);
            }
        }
    }

    private static boolean isDrawerPane(View view) {
        return view.getParent() instanceof DrawerLayout
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(View decor, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A -D property; unset (or passed on unresolved by Maven as ${...}) gives "". */
    private static String property(String key) {
        String value = System.getProperty(key, "");
        return value.startsWith("${") ? "" : value;
    }
}
