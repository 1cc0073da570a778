package com.dordanex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Starts the app as Android would: backend stand-in, the manifest's Application and launcher activity. */
public final class AppHarness {

    private static Backend backend;

    private AppHarness() {
    }

    /** Starts the backend stand-in with a seed and points the app's base URL setting at it; call before the Application is created. */
    public static Backend startBackend(Path seed) {
        if (backend != null) {
            backend.stop();
        }
        try {
            backend = Backend.start(0, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("dordanex.base_url", backend.baseUrl());
        return backend;
    }

    public static Backend startBackend() {
        return startBackend(Paths.get(System.getProperty("dordanex.seed", "stubs/seed.json")));
    }

    /** Launches the manifest's launcher activity with the launch intent the package manager gives. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, as the system would, and lets the main looper run. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last, as the system would; null if none. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Taps the view with the given id, then lets the main looper run. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        view.performClick();
        idle();
    }

    /** Types a text into the text field with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs a user in through the landing and login screens; returns the screen the app opens then. */
    public static Activity logIn(String email, String password) {
        Activity landing = launch();
        tap(landing, R.id.dordanex_login_button);
        Activity login = next(landing);
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        tap(login, R.id.login_button);
        return next(login);
    }

    /** Waits for the app's notifications (posted from their own threads); each names a channel the manager holds, as Android 8 and later need to show it. */
    public static void assertNotificationChannelsExist() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (int i = 0; i < 10 && Shadows.shadowOf(manager).size() == 0; i++) {
            idle();
        }
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        if (posted.isEmpty()) {
            throw new AssertionError("no notification posted");
        }
        for (Notification notification : posted) {
            if (manager.getNotificationChannel(notification.getChannelId()) == null) {
                throw new AssertionError("no channel " + notification.getChannelId());
            }
        }
    }

    /** Goes back to a screen left open underneath (it is paused, stopped and resumed as Android would). */
    public static void backTo(Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Runs the main looper while background calls finish (about a second of quiet). */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views (buttons included) of an activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the visible text views inside one view (a fragment's or a list's). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the first shown view holding the text, or its nearest clickable parent (a list row), then lets the looper run. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the first shown view under root holding the text, or its nearest clickable parent, then lets the looper run. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + visibleTexts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first shown text view under view with exactly the text, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
