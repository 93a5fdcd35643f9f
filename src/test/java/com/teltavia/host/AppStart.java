/*
 * Runs the app from its launcher intent under Robolectric and prints each screen it reaches, for a
 * person to read rather than to assert on. start() builds SplashActivity and then loops: idle()
 * drains the main looper, and follow() builds each activity the app asked for in turn. The showing
 * dialog, or else the activity's window, is then printed with texts() and saved as a PNG by
 * save(). The next name in start.taps is clicked through find(), and the loop ends when the names
 * run out or one is not on the screen.
 */
package com.teltavia.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.module_login.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric from its launcher, as a tap on the launcher icon would
 * (the manifest's application, then SplashActivity), with the server replacement running and the app
 * pointed at it. It lets the main looper run, follows the screens the app opens and prints which
 * screen shows with its visible texts. Not a test of the app: run it with the README's start command.
 * -Dstart.taps="OK,Skip" taps the views with those texts in turn; -Dstart.png=DIR saves each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHost {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Activity current = controller.get();
        List<String> taps = new ArrayList<>();
        // Without the property the split yields one empty string, which the trim check drops, so
        // the run prints one screen and stops.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        int screen = 0;
        while (true) {
            idle();
            current = follow(current);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is used only while it shows, because the latest dialog can be one already
            // dismissed that would hide the activity behind it.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
            // The " + Dialog" suffix appears only when root is the dialog's window, since root is
            // compared by identity with the activity's decor view.
            String name = current.getClass().getSimpleName() + (root != current.getWindow().getDecorView() ? " + " + dialog.getClass().getSimpleName() : "");
            System.out.println("== screen " + (++screen) + ": " + name);
            for (String text : texts(root)) System.out.println("   " + text);
            save(root, screen);
            if (taps.isEmpty()) break;
            String tap = taps.remove(0);
            View target = find(root, tap);
            // A text that is not in the dialog is looked for in the activity's window, which the
            // dialog covers.
            if (target == null) target = find(current.getWindow().getDecorView(), tap);
            System.out.println("-- tap \"" + tap + "\"" + (target == null ? ": not on the screen" : ""));
            if (target == null) break;
            target.performClick();
        }
    }

    /**
     * Each round moves the main looper's clock on by 100 ms, so one call lets about 2 s of app
     * time pass; posted tasks run as well, whatever their delay, so timed screen changes happen
     * before the screen is read.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    /** The activity the app started last, set up as the system would, or the current one. */
    private static Activity follow(Activity current) {
        Intent next = Shadows.shadowOf(current.getApplication()).getNextStartedActivity();
        // This loops because a new activity can start another at once; each one is built and idled
        // in turn, and only the last one is returned.
        while (next != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
            next = Shadows.shadowOf(current.getApplication()).getNextStartedActivity();
        }
        return current;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, so the list and the tap search see
        // only what is shown; empty texts are left out.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // The search goes depth first, and the first TextView whose characters equal the name
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void save(View root, int screen) throws Exception {
        String dir = System.getProperty("start.png", "");
        // Nothing is saved without the property, or while the root has no size, since a bitmap
        // cannot be created with zero width or height.
        if (dir.isEmpty() || root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        File file = new File(dir, "screen" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }
}
