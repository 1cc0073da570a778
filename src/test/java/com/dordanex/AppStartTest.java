package com.dordanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordanex.activities.LandingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs once before the class's tests, so the backend is up before any test launches the app.
     */
    @BeforeClass
    public static void backend() {
        AppHarness.startBackend();
    }

    @Test
    public void startsOnTheOnboardingWhenNoLoginIsStored() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DordanexApplication);
        assertTrue(DordanexApplication.getEventLogger() != null);

        Activity activity = AppHarness.launch();

        assertEquals(LandingActivity.class, activity.getClass());
        // The whole list goes into each failure message, so a missing label shows what the screen
        // held instead.
        List<String> texts = AppHarness.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.landing_facebook_login)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.landing_email_login)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.landing_sign_up)));
    }
}
