/*
 * Robolectric tests of the cart, order history, reordering and order tracking, run against the
 * TestSupport server. CheckoutTest.addToCart fills the cart and CheckoutTest.checkout places an
 * order. MenuTest.open and top then reach the cart (position 14) or the order screens (position
 * 4). Reordering merges the old order's lines into the stored cart. If the cart belongs to another
 * location, reordering first asks before replacing it. Tracking opens TrackOrderActivity, whose
 * map and status text are checked.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.activity.TrackOrderActivity;
import com.obvanor.quikchik.fragments.fragments.OrderFragment;
import com.obvanor.quikchik.fragments.fragments.ReOrderFragment;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private RestaurantServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsTotalAndFollowsQuantityChanges() {
        // The second line starts at quantity 2. Its price is 1.99 each, as the subtotals below
        // show.
        CheckoutTest.addToCart(server, 0, 0, 1);
        CheckoutTest.addToCart(server, 3, 0, 2);
        HomeActivity home = MenuTest.open(14);
        View cart = MenuTest.top(home, OrderFragment.class).getView();
        // Subtotal 11.48 is 7.50 for the first line plus 2 × 1.99.
        assertEquals("Sub total £11.48", text(cart, R.id.txtSubTotal));
        assertEquals("2", text(cart, R.id.txtBadge));
        RecyclerView list = cart.findViewById(R.id.listItems);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnPlus).performClick();
        // Adding one to the second line gives 11.48 + 1.99 = 13.47.
        assertEquals("Sub total £13.47", text(cart, R.id.txtSubTotal));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnRemove).performClick();
        // Removing the first line leaves 3 × 1.99 = 5.97, and the badge drops to one line.
        assertEquals("Sub total £5.97", text(cart, R.id.txtSubTotal));
        assertEquals("1", text(cart, R.id.txtBadge));
        assertEquals(3, CartHelper.load().get(0).getQuantity());
    }

    @Test
    public void historyDetailsReorderAndTracking() {
        CheckoutTest.addToCart(server, 0, 0, 2);
        CheckoutTest.addToCart(server, 3, 0, 1);
        TestSupport.tap(CheckoutTest.checkout().getView().findViewById(R.id.btnPlaceOrder));
        // The order is placed asynchronously; the test waits until the server has recorded it.
        TestSupport.await(() -> server.orders.size() == 1);

        HomeActivity home = MenuTest.open(4);
        View orders = MenuTest.top(home, OrderFragment.class).getView();
        TestSupport.tap(orders.findViewById(R.id.btnOrderHistory));
        RecyclerView list = orders.findViewById(R.id.listItems);
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TestSupport.tapRow(list, 0);
        ReOrderFragment details = MenuTest.top(home, ReOrderFragment.class);
        // The history row opens the order details; the server returns id #QC1001 with a total of
        // 15.29.
        TestSupport.await(() -> "#QC1001".equals(text(details.getView(), R.id.txtOrderId)));
        assertEquals("£15.29", text(details.getView(), R.id.txtFinalTotal));

        TestSupport.tap(details.getView().findViewById(R.id.btnReOrder));
        // Reordering copies the order lines into the cart and then shows a dialog.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        ArrayList<CartModel> cart = CartHelper.load();
        assertEquals(2, cart.size());
        assertEquals(2, cart.get(0).getQuantity());
        TestSupport.tap(details.getView().findViewById(R.id.btnReOrder));
        // A second reorder adds to the existing lines: 2 + 2 = 4 and 1 + 1 = 2.
        TestSupport.await(() -> CartHelper.load().get(0).getQuantity() == 4);
        assertEquals(2, CartHelper.load().get(1).getQuantity());

        // A cart saved for location 2 makes a reorder from location 1 ask first.
        PrefHelper.getInstance().setInt(PrefHelper.KEY_APP_LOCATION_ID, 2);
        PrefHelper.getInstance().setString(PrefHelper.KEY_CART, "[{\"menuitemId\":101,\"quantity\":1,\"locationId\":2}]");
        String otherLocation = "Your cart holds items from another location. Clear it and continue?";
        TestSupport.tap(details.getView().findViewById(R.id.btnReOrder));
        TestSupport.await(() -> otherLocation.equals(AccountTest.dialogText()));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // Cancelling leaves the location and the cart unchanged.
        assertEquals(2, PrefHelper.getInstance().getInt(PrefHelper.KEY_APP_LOCATION_ID, 0));
        TestSupport.tap(details.getView().findViewById(R.id.btnReOrder));
        TestSupport.await(() -> otherLocation.equals(AccountTest.dialogText()));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        // Confirming replaces the cart with lines from the order's location, 1.
        assertEquals(1, CartHelper.load().get(0).getLocationId());

        TestSupport.tap(details.getView().findViewById(R.id.btnTrackOrder));
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent track = shadowOf(home).getNextStartedActivity();
        assertEquals(TrackOrderActivity.class.getName(), track.getComponent().getClassName());
        TrackOrderActivity tracking = Robolectric.buildActivity(TrackOrderActivity.class, track).setup().get();
        TestSupport.await(() -> text(tracking.getWindow().getDecorView(), R.id.txtStatus).startsWith("Driver last seen at"));
        final com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.mapTrack)).getMapAsync(m -> map[0] = m);
        // The tracking map shows three markers, and the third is the driver at latitude 52.9275.
        TestSupport.await(() -> map[0] != null && map[0].markers.size() == 3);
        assertEquals(52.9275, map[0].markers.get(2).getPosition().latitude, 1e-9);
    }
}
