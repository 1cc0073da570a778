package com.dordanex;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: runs the app from its manifest against the backend stand-in and writes what
 * the first screen shows (its texts, and target/start-screen.png). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void backend() {
        System.out.println("Backend stand-in at " + AppHarness.startBackend().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHarness.launch();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppHarness.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + AppHarness.screenshot(activity, new File("target/start-screen.png")));
    }
}
