package com.torvofen.yarhealthcareapp.start;

import android.app.Activity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/**
 * The start command (README, "Starting the app"); not part of the normal test run. It starts the
 * backend stand-in (unless -Dstart.backendDown=true), points the Remote Config stand-in at it,
 * launches the launcher activity, follows it to the first screen that waits for the user, prints
 * that screen and saves target/start/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        boolean down = Boolean.getBoolean("start.backendDown");
        Backend backend = down ? null : StartHarness.startBackend();
        try {
            String address = down ? StartHarness.deadAddress() : backend.baseUrl();
            System.out.println("Backend stand-in: " + (down ? "down (" + address + ")" : address));
            StartHarness.pointRemoteConfigAt(address);
            List<Activity> screens = StartHarness.launchAndFollow(down ? 8000 : 60000);
            Activity screen = screens.get(screens.size() - 1);
            for (Activity a : screens) System.out.println("Opened: " + a.getClass().getName());
            System.out.println(StartHarness.describe(screen));
            File png = StartHarness.savePng(screen, new File("target/start/" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            if (backend != null) backend.stop();
        }
    }
}
