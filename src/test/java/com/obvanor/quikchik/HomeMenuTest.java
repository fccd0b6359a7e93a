/*
 * Robolectric tests of the home navigation menu, run against the RestaurantServer returned by
 * TestSupport.server(). setUp fetches that server and then runs loadRestaurantAndStores, which
 * sends the restaurant, location and version requests. It waits for all three to succeed and then
 * fixes the app location id at 1. Each test builds its NavigationActivity only after that load.
 * The tests cover which grid entries appear, where tapping an entry leads, the cart and
 * notification badges, and the one-time logout dialog shown on resume.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.activity.NavigationActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.fragments.AboutUsFragment;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.CheckVersionModel;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.fragments.models.LocationModel;
import com.obvanor.quikchik.fragments.models.LogOutModel;
import com.obvanor.quikchik.fragments.models.NavigationModel;
import com.obvanor.quikchik.fragments.models.RestaurantModel;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Tests edit this server's db JSON so that the next load returns different restaurant
     * settings.
     */
    private RestaurantServer server;

    /** What the startup screens load before the home menu: the restaurant, the version details and the stores. */
    static void loadRestaurantAndStores(Activity host) {
        // One flag per request: index 0 for the restaurant, 1 for the locations, 2 for the version
        // check.
        final boolean[] done = new boolean[3];
        DataObserver observer = new DataObserver() {
            @Override
            public void OnSuccess(RequestCode requestCode) {
                // RESTAURANT maps to 0 and LOCATION to 1; any other code maps to 2. A repeated
                // success for the same request sets the same flag again, so it cannot stand in for
                // a missing one.
                done[requestCode == RequestCode.RESTAURANT ? 0 : requestCode == RequestCode.LOCATION ? 1 : 2] = true;
            }

            @Override
            public void OnFailure(String errorMessage, RequestCode requestCode) {
                // Any failed request raises an AssertionError inside the callback rather than
                // leaving the wait below to stall.
                throw new AssertionError(errorMessage);
            }
        };
        new RestaurantModel().getRestaurantData(host, observer, false);
        LocationModel.callLocationApi(host, observer);
        new CheckVersionModel().callCheckVersionApi(host, observer);
        // The three calls finish asynchronously, so this returns only once every flag is set.
        TestSupport.await(() -> done[0] && done[1] && done[2]);
        // Runs after the loads, so the screens built later in each test see location id 1.
        PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, 1);
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        // A plain Activity is enough as the host context for the API calls.
        loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Reads the tag of each adapter item in adapter order; every item is cast to NavigationModel.
     */
    private static List<Integer> tags(GridView grid) {
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tags.add(((NavigationModel) grid.getAdapter().getItem(i)).getTag());
        }
        return tags;
    }

    @Test
    public void gridFollowsWhatTheRestaurantOffers() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The order is checked exactly, so 13 must sit between 9 and 10 and 24 must come last.
        assertEquals(List.of(0, 1, 2, 3, 4, 6, 7, 8, 9, 13, 10, 24), tags(activity.findViewById(R.id.gridNavigationMenus)));

        // With isWaiting off and an empty instagram value, the reload must drop tags 9 and 24.
        server.db.getAsJsonObject("restaurant").addProperty("isWaiting", false);
        server.db.getAsJsonObject("restaurant").addProperty("instagram", "");
        loadRestaurantAndStores(activity);
        // A new activity is built so that its grid comes from the reloaded data.
        NavigationActivity without = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        List<Integer> tags = tags(without.findViewById(R.id.gridNavigationMenus));
        assertFalse(tags.contains(9));
        assertFalse(tags.contains(24));
    }

    @Test
    public void entryOpensItsSectionAndGatedEntryAsksGuestToLogIn() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridNavigationMenus);
        // Measuring and laying out at 480x1600 makes the GridView create child views, so a child
        // index lines up with the adapter position found through tags().
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        // Tag 7 is an open entry: it starts HomeActivity, which shows AboutUsFragment with the
        // restaurant's about text.
        TestSupport.tap(grid.getChildAt(tags(grid).indexOf(7)).findViewById(R.id.layNavItem));
        Intent section = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), section.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, section).setup().get();
        assertTrue(home.getVisibleFragment() instanceof AboutUsFragment);
        assertEquals("Fresh chicken, grilled to order since 2009.", ((TextView) home.findViewById(R.id.txtAboutUs)).getText().toString());

        // Tag 3 is gated. For a guest it starts LoginActivity with KEY_FROM_NAVIGATION set to
        // true.
        TestSupport.tap(grid.getChildAt(tags(grid).indexOf(3)).findViewById(R.id.layNavItem));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(BaseConstants.KEY_FROM_NAVIGATION, false));
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        AccountTest.type(loginScreen, R.id.edtPhone, "07000000001");
        AccountTest.type(loginScreen, R.id.edtPassword, "secret1");
        TestSupport.tap(loginScreen.findViewById(R.id.btnLogin));
        // A successful login finishes the login screen.
        TestSupport.await(loginScreen::isFinishing);
        // Because the login screen starts nothing after finishing, control falls back to the menu
        // that opened it.
        assertNull("the login returns to this home menu", shadowOf(loginScreen).getNextStartedActivity());

        TestSupport.tap(activity.findViewById(R.id.imgCart));
        // The extra key "MenuPos " includes its trailing space. The cart icon passes 14, and the
        // default of -1 would show that the extra is missing.
        assertEquals(14, shadowOf(activity).getNextStartedActivity().getIntExtra("MenuPos ", -1));
    }

    @Test
    public void badgesCountTheStoredCartAndTheNotifications() {
        // Two cart lines with quantities 1 and 2. The badge reads "2", so it counts lines rather
        // than the quantity total of 3.
        PrefHelper.getInstance().setString(PrefHelper.KEY_CART, "[{\"menuitemId\":101,\"quantity\":1,\"locationId\":1},{\"menuitemId\":201,\"quantity\":2,\"locationId\":1}]");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layAutoBadge).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txtBadge)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBadgeNotif).getVisibility());
        // "6" is the notification count that the server reports.
        assertEquals("6", ((TextView) activity.findViewById(R.id.txtBadgeNotify)).getText().toString());
    }

    @Test
    public void logoutMessageShowsOnceOnReturn() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Index 1 is set when the login completes and index 0 when the logout completes.
        final boolean[] loggedOut = new boolean[2];
        CustomerDetails customer = new CustomerDetails();
        customer.setPhone("07000000001");
        customer.setPassword("secret1");
        customer.loginUser(controller.get(), new DataObserver() {
            @Override
            public void OnSuccess(RequestCode requestCode) {
                loggedOut[1] = true;
            }

            @Override
            public void OnFailure(String errorMessage, RequestCode requestCode) {
                throw new AssertionError(errorMessage);
            }
        });
        // The logout call needs a logged-in customer, so the login must finish first.
        TestSupport.await(() -> loggedOut[1]);
        new LogOutModel().CallLogOutApi(controller.get(), new DataObserver() {
            @Override
            public void OnSuccess(RequestCode requestCode) {
                loggedOut[0] = true;
            }

            @Override
            public void OnFailure(String errorMessage, RequestCode requestCode) {
            }
        });
        TestSupport.await(() -> loggedOut[0]);
        // Setting the flag by hand and then pausing and resuming makes the activity show the
        // logout message dialog on resume.
        BaseConstants.IS_USERLOGGED_OUT = true;
        controller.pause().resume();
        assertEquals("You have been logged out.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtForgotPass)).getText().toString());
        // The flag is cleared once the dialog is shown, so a later resume will not show it again.
        assertFalse(BaseConstants.IS_USERLOGGED_OUT);
    }
}
