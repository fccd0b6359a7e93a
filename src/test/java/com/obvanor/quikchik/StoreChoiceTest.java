/*
 * Robolectric tests of choosing a store. They cover CurrentLocationSelectionActivity (current
 * location or pick a restaurant, then skip or log in), the list in LocationSelectionActivity,
 * RestaurantActivity leading to OfferActivity, the location service handing on a fix, and
 * PopUpActivity. setUp starts a freshly seeded server and resets a static field, so no state leaks
 * from an earlier test. The chosen store's id and phone are read back from PrefHelper, and screen
 * changes are read as the next started intent from the activity's shadow.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obvanor.quikchik.fragments.activity.CurrentLocationSelectionActivity;
import com.obvanor.quikchik.fragments.activity.LocationSelectionActivity;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.activity.NavigationActivity;
import com.obvanor.quikchik.fragments.activity.OfferActivity;
import com.obvanor.quikchik.fragments.activity.PopUpActivity;
import com.obvanor.quikchik.fragments.activity.RestaurantActivity;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.locationservice.LocationServiceClass;
import com.obvanor.quikchik.fragments.models.LocationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // A static field keeps its value between tests in the same JVM, so it is set back to 0
        // before each test.
        CurrentLocationSelectionActivity.Currentloc = 0;
    }

    private static Intent started(Activity activity) {
        // Removes and returns the next intent this activity started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void currentLocationLoadsStoresAndSkipOpensHomeMenu() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CurrentLocationSelectionActivity.class)
                .putExtra("notification_msg", "Family Friday is back");
        CurrentLocationSelectionActivity activity = Robolectric.buildActivity(CurrentLocationSelectionActivity.class, intent).setup().get();
        View options = activity.findViewById(R.id.layLoginSkip);
        // The skip and login options stay hidden until a way of choosing a store is tapped.
        assertFalse(options.getVisibility() == View.VISIBLE);
        TestSupport.tap(activity.findViewById(R.id.layCurrentloc));
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextImgArrow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nextImgArrow1).getVisibility());
        // The notification text arrives as a dialog only after the stores load. By then the first
        // store (id 1) and its phone have been saved.
        TestSupport.await(() -> "Family Friday is back".equals(AccountTest.dialogText()));
        assertEquals(1, PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        assertEquals("01332 000111", PrefHelper.getInstance().getString(PrefHelper.KEY_APP_LOCATION_PHONE, ""));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // Tapping the same row again and idling once (an await that holds at once) must not show
        // the message a second time.
        TestSupport.tap(activity.findViewById(R.id.layCurrentloc));
        TestSupport.await(() -> true);
        assertNull("the message shows once", AccountTest.dialogText());
        TestSupport.tap(activity.findViewById(R.id.btnSkip));
        assertEquals(NavigationActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void noStoreKeepsTheDefaultsAndStillShowsTheMessage() {
        // An empty `locations` answer means no store is found. The saved id stays at the default
        // 0, yet the notification still shows.
        TestSupport.server().db.add("locations", new com.google.gson.JsonArray());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CurrentLocationSelectionActivity.class)
                .putExtra("notification_msg", "Family Friday is back");
        CurrentLocationSelectionActivity activity = Robolectric.buildActivity(CurrentLocationSelectionActivity.class, intent).setup().get();
        TestSupport.tap(activity.findViewById(R.id.layCurrentloc));
        TestSupport.await(() -> "Family Friday is back".equals(AccountTest.dialogText()));
        assertEquals(0, PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
    }

    @Test
    public void selectRestaurantSkipsToListAndLoginKeepsOrigin() {
        CurrentLocationSelectionActivity activity = Robolectric.buildActivity(CurrentLocationSelectionActivity.class).setup().get();
        // Choosing "select restaurant" marks that row's arrow, and skip then leads to
        // RestaurantActivity rather than home.
        TestSupport.tap(activity.findViewById(R.id.laySelectRest));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nextImgArrow1).getVisibility());
        TestSupport.tap(activity.findViewById(R.id.btnSkip));
        assertEquals(RestaurantActivity.class.getName(), started(activity).getComponent().getClassName());

        // A fresh activity is built for the login path; the login intent carries KEY_FROM_LOCATION
        // set to true, so LoginActivity can tell where it came from.
        CurrentLocationSelectionActivity again = Robolectric.buildActivity(CurrentLocationSelectionActivity.class).setup().get();
        TestSupport.tap(again.findViewById(R.id.btnLogin));
        Intent login = started(again);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(com.obvanor.quikchik.BaseConstants.KEY_FROM_LOCATION, false));
    }

    @Test
    public void locationFixIsStoredAndSentToTheScreen() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // The permission is granted before the activity is built, so the location service can be
        // initialised with it.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentLocationSelectionActivity activity = Robolectric.buildActivity(CurrentLocationSelectionActivity.class).setup().get();
        LocationServiceClass.getInstance().initGoogleApiClient(activity);
        Location fix = new Location("fused");
        fix.setLatitude(52.92);
        fix.setLongitude(-1.47);
        // The fix is passed straight to onLocationChanged. The coordinates are stored as strings
        // such as "52.92" and sent in a broadcast.
        LocationServiceClass.getInstance().onLocationChanged(fix);
        assertEquals("52.92", PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LAT, ""));
        assertEquals("-1.47", PrefHelper.getInstance().getString(PrefHelper.KEY_CURRENT_LONG, ""));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.rogues", sent.getAction());
        assertEquals("52.92", sent.getStringExtra("userLatitude"));
        // Checks that a receiver for that broadcast is registered, which the store-choice screen
        // set up when it was built.
        assertTrue("the store-choice screen listens for it", shadowOf(app).hasReceiverForIntent(sent));
    }

    @Test
    public void storeChoiceWithoutGeofencingStoresThePickedStore() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LocationSelectionActivity.class)
                .putExtra("notification_msg", "Welcome");
        LocationSelectionActivity activity = Robolectric.buildActivity(LocationSelectionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.listRestaurants);
        TestSupport.await(() -> "Welcome".equals(AccountTest.dialogText()));
        assertEquals(2, list.getAdapter().getItemCount());
        // Before layout, findViewHolderForAdapterPosition returns null. Laying out at 480 by 800
        // creates the holders for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The second row is store id 2; picking it saves that store's id and phone, then opens
        // NavigationActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        assertEquals("0115 000222", PrefHelper.getInstance().getString(PrefHelper.KEY_APP_LOCATION_PHONE, ""));
        assertEquals(NavigationActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void storeOffersOpenAndVisitNowGoesHome() {
        CurrentLocationSelectionActivity choice = Robolectric.buildActivity(CurrentLocationSelectionActivity.class).setup().get();
        TestSupport.tap(choice.findViewById(R.id.laySelectRest));
        // Selecting a restaurant loads the stores, so the wait for id 1 ensures the list that
        // RestaurantActivity shows is ready.
        TestSupport.await(() -> PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0) == 1);
        RestaurantActivity restaurants = Robolectric.buildActivity(RestaurantActivity.class).setup().get();
        RecyclerView list = restaurants.findViewById(R.id.listRestaurants);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // `txtRowExtra` on the first row opens OfferActivity with position 0 in the intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtRowExtra).performClick();
        Intent offers = started(restaurants);
        assertEquals(OfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(0, offers.getIntExtra(com.obvanor.quikchik.BaseConstants.KEY_POSITION, -1));

        // The offer screen is built from the very intent that was captured, so it gets the same
        // extras; it shows the first store's single offer.
        OfferActivity offerActivity = Robolectric.buildActivity(OfferActivity.class, offers).setup().get();
        RecyclerView offerList = offerActivity.findViewById(R.id.listOffer);
        assertEquals(1, offerList.getAdapter().getItemCount());
        TestSupport.tap(offerActivity.findViewById(R.id.btnVisitNow));
        assertEquals(NavigationActivity.class.getName(), started(offerActivity).getComponent().getClassName());

        PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, 2);
        // The captured intent is copied, with store id 2 saved and the second entry of the static
        // LocationModel list passed as KEY_OFFER_LIST. The no-record text is expected to name that
        // store.
        Intent none = new Intent(offers).putExtra(com.obvanor.quikchik.BaseConstants.KEY_OFFER_LIST, LocationModel.getLocationModel().get(1));
        OfferActivity noOffers = Robolectric.buildActivity(OfferActivity.class, none).setup().get();
        assertEquals("No offers available at QuikChik Nottingham.",
                ((TextView) noOffers.findViewById(R.id.txtNoRecord)).getText().toString());
    }

    @Test
    public void popUpShowsTheMessageAndOkCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PopUpActivity.class)
                .putExtra("notification_msg", "Your table is ready").putExtra("notification_type", 1);
        PopUpActivity activity = Robolectric.buildActivity(PopUpActivity.class, intent).setup().get();
        // No server call is involved, so the message dialog is already showing right after setup
        // and no await is needed.
        assertEquals("Your table is ready", AccountTest.dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(activity);
    }
}
