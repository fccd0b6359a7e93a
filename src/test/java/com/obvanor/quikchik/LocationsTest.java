/*
 * Robolectric tests of the store locations section, opened as HomeActivity with MenuPos 6. Each
 * test first loads the restaurant data and stores, which leaves store 1 as the current location.
 * The tests page through the two stores and switch store, which asks before clearing a non-empty
 * cart. They also open directions, where the steps list, the map's markers and polyline, and the
 * full-screen dialog are checked. Maps are reached through getMapAsync with the main looper idled,
 * and the tests read the lists of markers and polylines.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.fragments.LocationDetailsFragment;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    @Before
    public void setUp() {
        // The returned server is not needed here, but the call still prepares it for this test.
        TestSupport.server();
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private HomeActivity openLocations() {
        // MenuPos (the key ends in a space) 6 selects the locations section.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).putExtra("MenuPos ", 6);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void storesArePagedAndSwitchingAsksAndClearsTheCart() {
        // A one-line cart at location 1, so switching to another store has to ask before clearing
        // it.
        PrefHelper.getInstance().setString(PrefHelper.KEY_CART, "[{\"menuitemId\":101,\"quantity\":1,\"locationId\":1}]");
        HomeActivity home = openLocations();
        ViewPager pager = home.findViewById(R.id.viewpagerLocation);
        assertEquals(2, pager.getAdapter().getCount());
        // The label shows the current page over the total, starting at "1/2".
        assertEquals("1/2", ((TextView) home.findViewById(R.id.txtPageCount)).getText().toString());
        pager.setCurrentItem(1);
        // Idling the main looper lets the page change reach the label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) home.findViewById(R.id.txtPageCount)).getText().toString());
        // Child 1 is the second store's page, because the ViewPager keeps the page next to the
        // current one attached.
        View page = pager.getChildAt(1);
        assertEquals("QuikChik Nottingham", ((TextView) page.findViewById(R.id.txtLocationName)).getText().toString());
        // The "current" mark is hidden because this store is not location 1.
        assertEquals(View.GONE, page.findViewById(R.id.txtCurrentMark).getVisibility());

        TestSupport.tap(page.findViewById(R.id.btnCurrentLocation));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming switches the location id to 2 and writes an empty cart. The default "x" shows
        // that the key was written, not merely absent.
        ask.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        assertEquals("", PrefHelper.getInstance().getString(PrefHelper.KEY_CART, "x"));
        // The attached pages are scanned for the visible current mark, because the pages can be
        // rebuilt after the switch.
        View current = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.txtCurrentMark).getVisibility() == View.VISIBLE) {
                current = pager.getChildAt(i);
            }
        }
        assertEquals("QuikChik Nottingham", ((TextView) current.findViewById(R.id.txtLocationName)).getText().toString());
    }

    /**
     * The getMapAsync callback runs only when the main looper is idled. If it has not been
     * delivered, the result is null.
     */
    private static GoogleMap map(Fragment host, int id) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) host.getChildFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private LocationDetailsFragment openDirections(HomeActivity home) {
        TestSupport.tap(home.findViewById(R.id.btnGetDirection));
        // Advancing the looper clock 500 ms runs the work posted by the tap, so the details
        // fragment exists under its class name tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (LocationDetailsFragment) home.getSupportFragmentManager().findFragmentByTag(LocationDetailsFragment.class.getName());
    }

    @Test
    public void directionsShowTheComputedStepsOnListAndMap() {
        // Setting a current position (52.95, -1.40) gives the route an origin, so the map gets two
        // markers.
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LAT, "52.95");
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LONG, "-1.40");
        HomeActivity home = openLocations();
        LocationDetailsFragment details = openDirections(home);
        assertEquals("12 Market Place\nDerby\nDE1 3AA\nUnited Kingdom", ((TextView) details.getView().findViewById(R.id.txtAddress)).getText().toString());
        RecyclerView steps = home.findViewById(R.id.listSteps);
        TestSupport.await(() -> steps.getAdapter() != null);
        // The route has three steps, and its polyline has three points with the last at latitude
        // 52.9225.
        assertEquals(3, steps.getAdapter().getItemCount());
        GoogleMap map = map(details, R.id.myMap);
        assertEquals(2, map.markers.size());
        assertEquals(3, map.polylines.get(0).getPoints().size());
        assertEquals(52.9225, map.polylines.get(0).getPoints().get(2).latitude, 1e-9);

        // btnStep toggles the step list: the first tap shows it and hides the web view, and the
        // second tap hides it again.
        TestSupport.tap(home.findViewById(R.id.btnStep));
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linWebView).getVisibility());
        TestSupport.tap(home.findViewById(R.id.btnStep));
        assertEquals(View.GONE, steps.getVisibility());

        // The full-screen button opens the map in a dialog.
        TestSupport.tap(home.findViewById(R.id.btnFullScreen));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void routeAnsweredWhileFullScreenReachesTheEmbeddedMapOnClose() {
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LAT, "52.95");
        PrefHelper.getInstance().setString(PrefHelper.KEY_CURRENT_LONG, "-1.40");
        HomeActivity home = openLocations();
        TestSupport.tap(home.findViewById(R.id.btnGetDirection));
        LocationDetailsFragment details = (LocationDetailsFragment) home.getSupportFragmentManager().findFragmentByTag(LocationDetailsFragment.class.getName());
        // The full-screen dialog is opened before the route request is answered.
        details.showFullScreenMap();
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The steps adapter appears while the dialog is still open, which shows that the route
        // arrived during full-screen mode.
        TestSupport.await(() -> ((RecyclerView) home.findViewById(R.id.listSteps)).getAdapter() != null);
        fullScreen.findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the dialog closes, the embedded map holds exactly one polyline, so the route is
        // drawn once.
        assertEquals(1, map(details, R.id.myMap).polylines.size());
    }

    @Test
    public void withoutPositionOnlyTheStoreIsMarked() {
        // No current position is stored, so only the store gets a marker (longitude -1.4746) and
        // the step button stays hidden.
        HomeActivity home = openLocations();
        LocationDetailsFragment details = openDirections(home);
        TestSupport.await(() -> home.findViewById(R.id.btnStep).getVisibility() == View.GONE
                && map(details, R.id.myMap).markers.size() == 1);
        assertEquals(-1.4746, map(details, R.id.myMap).markers.get(0).getPosition().longitude, 1e-9);
    }
}
