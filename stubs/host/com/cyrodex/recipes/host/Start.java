package com.cyrodex.recipes.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command (mvn -q test-compile exec:java): this machine has no device or
 * emulator, so the app runs in Robolectric. Runs AppHost, which starts the launcher activity (or
 * -Dscreen=... with -Dextras=...), follows the screens the app opens and prints/saves each one.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The emulated main thread never ends by itself, so the run ends here.
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
