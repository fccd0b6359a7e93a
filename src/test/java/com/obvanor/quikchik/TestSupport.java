package com.obvanor.quikchik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvanor.quikchik.stub.RestaurantServer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the web-service stand-in with a fresh store, and waits for the app's answers. */
final class TestSupport {
    private static RestaurantServer server;

    private TestSupport() {
    }

    /**
     * A fresh stand-in (its store newly seeded) on the port of the app's base_url setting. Also
     * forgets SClick's last taps: Robolectric's clock starts again with every test.
     */
    static RestaurantServer server() {
        return server(() -> new RestaurantServer(RestaurantServer.PORT));
    }

    /** As server(), with the stand-in that the test makes (e.g. its own subclass). */
    static RestaurantServer server(java.util.concurrent.Callable<RestaurantServer> maker) {
        try {
            Field lastClicks = com.obvanor.quikchik.fragments.safeclick.SClick.class.getDeclaredField("lastClicks");
            lastClicks.setAccessible(true);
            ((java.util.Map<?, ?>) lastClicks.get(null)).clear();
            if (server != null) {
                server.stop();
            }
            server = maker.call();
            return server;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A person's tap: more than SClick's half second after the last one. */
    static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on a list row (the lists take taps through RecylerViewItemClickListener). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        android.view.View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Picasso keeps a static singleton and Robolectric creates its provider lazily. */
    static void freshPicasso() {
        try {
            Field f = Picasso.class.getDeclaredField("singleton");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
