/*
 * Drives the app from its first screen for exploring it by hand; it makes no assertions about
 * content. start launches MainActivity, then runs tap and follow for each name given in turn.
 * follow lets the main looper and background answers settle, opens every activity started in the
 * meantime, and prints the visible texts of the final screen and of any open dialog. current is
 * the only shared state: follow replaces it with each new screen, and tap searches it.
 */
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
 * then taps what -Dapp.taps names (comma-separated: a view id such as btnSkip, or the text shown,
 * such as "About Us") as a user would, printing each screen it reaches with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private Activity current;

    @Test
    public void start() {
        TestSupport.server();
        TestSupport.freshPicasso();
        // Granting fine location up front means code that checks this permission finds it already
        // granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        current = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow();
        // An unset property gives no taps, so only the first screen is printed.
        for (String tap : System.getProperty("app.taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            System.out.println("> tap " + tap.trim());
            tap(tap.trim());
            follow();
        }
    }

    /** Taps the view with this id or this text, in the dialog on screen or else the screen. */
    private void tap(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An open dialog is searched first, because it sits above the screen and has a decor view
        // separate from the activity's.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        // getIdentifier returns 0 when the name is not an id, as with "About Us", which leaves
        // only the text search.
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null && id != 0) {
            // An id missing from an open dialog is still looked for on the screen behind it.
            view = current.findViewById(id);
        }
        if (view == null) {
            // The text search covers only the activity's window, not a dialog.
            view = withText(current.getWindow().getDecorView(), name);
        }
        if (view == null) {
            throw new AssertionError("nothing called " + name + " on " + current.getClass().getSimpleName());
        }
        View row = view;
        // The loop climbs from the found view to its nearest clickable ancestor but stops at a
        // RecyclerView's direct child, since list rows such as those watched by
        // RecylerViewItemClickListener take taps through the list's touch listener, not through
        // click listeners.
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.isClickable() || !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row.performClick();
        } else {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
            // The row is tapped through the list by its adapter position.
            TestSupport.tapRow(list, list.getChildAdapterPosition(row));
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen's answers, moves to a newly started screen, and prints what shows. */
    private void follow() {
        Application app = ApplicationProvider.getApplicationContext();
        // a person's taps are more than SClick's half second apart
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The wall-clock wait gives background requests time to answer; await returns once the
        // deadline has passed.
        long settle = System.currentTimeMillis() + 1500;
        TestSupport.await(() -> System.currentTimeMillis() > settle);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null) {
            // An intent without a component cannot be built into an activity here, so it is
            // skipped.
            if (next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
                continue;
            }
            try {
                // The started intent is passed in so the new screen sees its extras, and each new
                // screen gets the same settle time because it may start another.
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
            // ids made at run time (View.generateViewId) name no resource
            String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            out.append("  ").append(id).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
