/*
 * Robolectric tests for the sections opened from the app's menu: about us, offers, testimonials,
 * table booking, notifications and the gallery. They run against a RestaurantServer whose JSON
 * `db` a test can edit before reloading, and whose recorded posts (such as `reservations`) a test
 * can read afterwards. setUp starts a fresh server, resets Picasso and loads the restaurant and
 * its stores, so every section has data to show. Answers come back from network threads, so any
 * check that depends on them goes through TestSupport.await, which idles the main looper until the
 * condition holds or 20 seconds pass.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.api.RequestCode;
import com.obvanor.quikchik.fragments.fragments.AboutUsFragment;
import com.obvanor.quikchik.fragments.fragments.NotificationFragment;
import com.obvanor.quikchik.fragments.fragments.OfferFragment;
import com.obvanor.quikchik.fragments.fragments.ReserveTableFragment;
import com.obvanor.quikchik.fragments.fragments.TestimonialFragment;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.interfaces.DataObserver;
import com.obvanor.quikchik.fragments.models.GalleryModel;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Kept so that a test can rewrite the seeded data in `db` before a reload and inspect what the
     * app posted, such as `reservations`.
     */
    private RestaurantServer server;

    @Before
    public void setUp() {
        // Must come first: TestSupport.server stops the previous test's server, clears SClick's
        // remembered taps and starts a newly seeded one, which the load below calls.
        server = TestSupport.server();
        // Clears Picasso's static singleton and registers its provider again, so no Picasso
        // instance survives from an earlier test's application.
        TestSupport.freshPicasso();
        // The restaurant data is loaded once per test from the seeded `db`; a test that changes
        // `db` afterwards must load again, as the about-us test does.
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Returns the section's `listItems` list once an adapter is set, laid out so that rows exist.
     * Measuring with 0 (UNSPECIFIED mode, size 0) and then laying out at 480 by 1600 makes the
     * layout manager create row views; without this, findViewByPosition returns null.
     */
    private static RecyclerView listOf(View root) {
        RecyclerView list = root.findViewById(R.id.listItems);
        TestSupport.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aboutUsShowsTheTextOrTheNoRecordLayout() {
        View about = MenuTest.top(MenuTest.open(7), AboutUsFragment.class).getView();
        assertEquals(View.VISIBLE, about.findViewById(R.id.layAboutUS).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.layNoRecord).getVisibility());
        // A single space replaces the about-us text, and the test expects whitespace-only text to
        // show the no-record layout just as missing text would.
        server.db.getAsJsonObject("restaurant").addProperty("AboutUs", " ");
        // Without this reload, the fragment would still show the text loaded in setUp.
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
        View empty = MenuTest.top(MenuTest.open(7), AboutUsFragment.class).getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layNoRecord).getVisibility());
        assertEquals("No information about us yet.", ((TextView) empty.findViewById(R.id.txtNoAboutUs)).getText().toString());
    }

    @Test
    public void offerIsRedeemedWithEnoughPointsOnly() {
        View guest = MenuTest.top(MenuTest.open(1), OfferFragment.class).getView();
        // The first tap is made as a guest, so the only expected result is the log-in prompt.
        listOf(guest).getLayoutManager().findViewByPosition(0).findViewById(R.id.txtRowExtra).performClick();
        assertEquals("Please log in to redeem offers.", AccountTest.dialogText());

        // The points are set on the first customer before logging in, so the login answer carries
        // 20. That is below the offer's 50, so the redeem is refused.
        server.db.getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("totalRewardPoints", 20);
        AccountTest.logInToAccount();
        View poor = MenuTest.top(MenuTest.open(1), OfferFragment.class).getView();
        listOf(poor).getLayoutManager().findViewByPosition(0).findViewById(R.id.txtRowExtra).performClick();
        assertEquals("This offer needs 50 reward points.", AccountTest.dialogText());

        // With 120 points, the first redeem puts one cart line in the cart, flagged as a redeemed
        // offer and costing 50 points.
        server.db.getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("totalRewardPoints", 120);
        AccountTest.logInToAccount();
        View rich = MenuTest.top(MenuTest.open(1), OfferFragment.class).getView();
        View redeem = listOf(rich).getLayoutManager().findViewByPosition(0).findViewById(R.id.txtRowExtra);
        redeem.performClick();
        assertEquals(1, CartHelper.load().size());
        assertTrue(CartHelper.load().get(0).isRedeemOffer());
        assertEquals(50, CartHelper.load().get(0).getRedeemPoints());
        // Second click: quantity 2, using 100 of the 120 points. The third click would need 150
        // points, more than 120, so it shows the refusal dialog and leaves the quantity at 2.
        redeem.performClick();
        redeem.performClick();
        assertEquals("the points already redeemed in the cart count", "This offer needs 50 reward points.", AccountTest.dialogText());
        assertEquals(2, CartHelper.load().get(0).getQuantity());
    }

    @Test
    public void testimonialIsPostedThenListed() {
        View page = MenuTest.top(MenuTest.open(8), TestimonialFragment.class).getView();
        // The seeded data holds one testimonial. Submitting with every field empty only raises the
        // fill-in prompt.
        assertEquals(1, listOf(page).getAdapter().getItemCount());
        TestSupport.tap(page.findViewById(R.id.btnSubmit));
        assertEquals("Please fill in all fields.", AccountTest.dialogText());
        ((EditText) page.findViewById(R.id.edtName)).setText("Dana");
        ((EditText) page.findViewById(R.id.edtPhone)).setText("07000000003");
        ((EditText) page.findViewById(R.id.edtEmail)).setText("dana@example.test");
        ((EditText) page.findViewById(R.id.edtComment)).setText("Lovely lemonade.");
        TestSupport.tap(page.findViewById(R.id.btnSubmit));
        // Both the post and the reloaded list come through the server, so each check waits. listOf
        // is called on every poll so that the new row gets laid out.
        TestSupport.await(() -> "Thank you for your testimonial.".equals(AccountTest.dialogText()));
        TestSupport.await(() -> listOf(page).getAdapter().getItemCount() == 2);
    }

    @Test
    public void reservationNeedsATimeAndIsStoredWithItsMessage() {
        // Logging in comes first, because the booking is made as a logged-in customer.
        AccountTest.logInToAccount();
        View page = MenuTest.top(MenuTest.open(9), ReserveTableFragment.class).getView();
        ((EditText) page.findViewById(R.id.edtPersons)).setText("4");
        // A person count alone is not enough; without a date and time the app asks for them.
        TestSupport.tap(page.findViewById(R.id.btnReserve));
        assertEquals("Please choose a date and a time.", AccountTest.dialogText());

        TestSupport.tap(page.findViewById(R.id.btnPickDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar saturday = Calendar.getInstance();
        // Adds the number of days to the next Saturday modulo 7, plus 7, so the date is always a
        // Saturday 7 to 13 days ahead and never today. On a Monday (DAY_OF_WEEK 2) this is
        // (7-2+7)%7+7 = 12; on a Saturday it is (7-7+7)%7+7 = 7.
        saturday.add(Calendar.DAY_OF_MONTH, (Calendar.SATURDAY - saturday.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 7);
        picker.updateDate(saturday.get(Calendar.YEAR), saturday.get(Calendar.MONTH), saturday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        RadioGroup times = page.findViewById(R.id.layTimes);
        // Time choices appear only after the date is confirmed; the test expects three for this
        // Saturday and picks the third, which is sent as 14:00.
        TestSupport.await(() -> times.getChildCount() == 3);
        ((RadioButton) times.getChildAt(2)).setChecked(true);
        TestSupport.tap(page.findViewById(R.id.btnReserve));
        TestSupport.await(() -> server.reservations.size() == 1);
        assertEquals("14:00", server.reservations.get(0).getAsJsonObject().get("bookingtime").getAsString());
        // The confirmation dialog arrives after the server answers and starts with the person
        // count that was entered.
        TestSupport.await(() -> AccountTest.dialogText() != null && AccountTest.dialogText().startsWith("Your table is booked for 4"));
    }

    @Test
    public void notificationsLoadTheNextPageAtTheEnd() {
        View page = MenuTest.top(MenuTest.open(13), NotificationFragment.class).getView();
        RecyclerView list = listOf(page);
        // Measured exactly at 480 by 200, much shorter than listOf's 1600, so not every row fits
        // and scrolling has somewhere to go.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling far past the end brings the last of the first five rows into view, which is
        // expected to fetch the next page from the server, making six rows.
        list.scrollBy(0, 100000);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void galleryAnswersTheRestaurantsImages() {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but may still write into the array.
        final boolean[] done = new boolean[1];
        new GalleryModel().getImageList(Robolectric.buildActivity(Activity.class).setup().get(), new DataObserver() {
            @Override
            public void OnSuccess(RequestCode requestCode) {
                done[0] = true;
            }

            // Failures are ignored here, so a failing request shows up only as the await below
            // timing out after 20 seconds.
            @Override
            public void OnFailure(String errorMessage, RequestCode requestCode) {
            }
        });
        TestSupport.await(() -> done[0]);
        // The images are read from the static list that GalleryModel fills, not from the callback.
        assertEquals(2, GalleryModel.getListGallery().size());
        assertEquals("The Derby shop", GalleryModel.getListGallery().get(1).getTitle());
    }
}
