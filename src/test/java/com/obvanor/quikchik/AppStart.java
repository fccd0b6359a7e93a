package com.obvanor.quikchik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obvanor.quikchik.fragments.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here: launches MainActivity under Robolectric against the web-service stand-in,
 * then taps the views named in -Dapp.taps (comma-separated ids, e.g. layCurrentloc,btnSkip) as a
 * user would, printing each screen it reaches with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private Activity current;

    @Test
    public void start() {
        TestSupport.server();
        TestSupport.freshPicasso();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        current = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow();
        for (String tap : System.getProperty("app.taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            View view = find(tap.trim());
            System.out.println("> tap " + tap.trim());
            view.performClick();
            follow();
        }
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    /** Waits for the screen's answers, moves to a newly started screen, and prints what shows. */
    private void follow() {
        Application app = ApplicationProvider.getApplicationContext();
        // a person's taps are more than SClick's half second apart
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long settle = System.currentTimeMillis() + 1500;
        TestSupport.await(() -> System.currentTimeMillis() > settle);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
                continue;
            }
            try {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            long more = System.currentTimeMillis() + 1500;
            TestSupport.await(() -> System.currentTimeMillis() > more);
            next = shadowOf(app).getNextStartedActivity();
        }
        StringBuilder screen = new StringBuilder("== " + current.getClass().getSimpleName() + "\n");
        texts(current.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), screen);
        }
        System.out.print(screen);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            out.append("  ").append(id).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
