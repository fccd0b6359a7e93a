/*
 * Robolectric tests that take a filled cart through checkout against the RestaurantServer:
 * takeaway paid in cash, delivery with its minimum and charge, and card payment answered as not
 * taken or as paid. addToCart writes cart entries straight through CartHelper from the server's
 * menu data. checkout logs in and opens the confirm screen from the order screen. The tests then
 * compare the totals shown with the orders, addresses and payments the server recorded. payByCard
 * plays the payment page's round trip itself by fetching the page and handing its return address
 * to the fragment's WebViewClient.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.fragments.ConfirmOrderFragment;
import com.obvanor.quikchik.fragments.fragments.PaymentFragment;
import com.obvanor.quikchik.fragments.fragments.ReOrderFragment;
import com.obvanor.quikchik.fragments.helpers.CartHelper;
import com.obvanor.quikchik.fragments.models.CartModel;
import com.obvanor.quikchik.fragments.models.MenuModel;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private RestaurantServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** A cart entry as the item detail stores it: the item's price at index, the quantity. */
    static void addToCart(RestaurantServer server, int item, int priceIndex, int quantity) {
        // The server's menu JSON maps straight onto MenuModel, so the cart holds the same item the
        // app would load.
        MenuModel menu = new Gson().fromJson(server.db.getAsJsonArray("menuItems").get(item), MenuModel.class);
        CartModel entry = new CartModel();
        entry.setMenuModel(menu);
        entry.setMenuitemId(menu.getMenuitemId());
        entry.setLocationId(1);
        entry.setSelectedIndex(priceIndex);
        entry.setQuantity(quantity);
        // setBroughtIDs gets the item id followed by the type id of the chosen price.
        entry.setBroughtIDs(new Integer[]{menu.getMenuitemId(), menu.getPriceList().get(priceIndex).getTypeid()});
        CartHelper.add(entry);
    }

    static ConfirmOrderFragment checkout() {
        HomeActivity home = AccountTest.logInToAccount();
        // The order screen is loaded directly instead of through the menu, and its checkout button
        // opens ConfirmOrderFragment.
        home.loadFragment(new com.obvanor.quikchik.fragments.fragments.OrderFragment(), false, true);
        TestSupport.tap(MenuTest.top(home, com.obvanor.quikchik.fragments.fragments.OrderFragment.class).getView().findViewById(R.id.btnCheckout));
        ConfirmOrderFragment confirm = MenuTest.top(home, ConfirmOrderFragment.class);
        // The confirm screen counts as ready once the current time has been filled in.
        TestSupport.await(() -> ((TextView) confirm.getView().findViewById(R.id.txtCurrentTime)).length() > 0);
        return confirm;
    }

    private static String text(ConfirmOrderFragment confirm, int id) {
        return ((TextView) confirm.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void takeawayByCashStoresTheOrderAndShowsIt() {
        // Two of item 0 at its second price plus one of item 3: the screen shows a total of 18.89
        // after a 2.10 discount, so the sub total is 20.99, and 10% of 20.99 rounds to 2.10.
        addToCart(server, 0, 1, 2);
        addToCart(server, 3, 0, 1);
        ConfirmOrderFragment confirm = checkout();
        TestSupport.await(() -> text(confirm, R.id.txtTotal).equals("Total £18.89"));
        assertEquals("Discount £2.10", text(confirm, R.id.txtDiscount));
        // The time on screen is the one GetCurrentTimeModel stored.
        assertEquals(text(confirm, R.id.txtCurrentTime), com.obvanor.quikchik.fragments.models.GetCurrentTimeModel.currentTime);
        ((RadioButton) confirm.getView().findViewById(R.id.rbLater)).setChecked(true);
        ((EditText) confirm.getView().findViewById(R.id.edtOrderTime)).setText("19:45");
        // An order for later carries the typed time, which the order details show again as 19:45.
        TestSupport.tap(confirm.getView().findViewById(R.id.btnPlaceOrder));
        // Placing the order is asynchronous, so the wait ends when the server has stored one
        // order.
        TestSupport.await(() -> server.orders.size() == 1);
        JsonObject order = server.orders.get(0).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("items").size());
        // The total sent equals the one shown, with the discount already taken off.
        assertEquals(18.89, order.get("totalamount").getAsDouble(), 0.001);
        assertEquals("takeaway", order.get("ordertype").getAsString());
        // The cart empties only after the order is stored, hence the wait.
        TestSupport.await(() -> CartHelper.load().isEmpty());
        HomeActivity home = (HomeActivity) confirm.getActivity();
        ReOrderFragment details = MenuTest.top(home, ReOrderFragment.class);
        TestSupport.await(() -> "£18.89".equals(((TextView) details.getView().findViewById(R.id.txtFinalTotal)).getText().toString()));
        assertEquals("Discount(10.0%)", ((TextView) details.getView().findViewById(R.id.txtDiscount)).getText().toString());
        assertEquals("19:45", ((TextView) details.getView().findViewById(R.id.txtOrderTime)).getText().toString());
        assertTrue(details.fromConfirmOrder);
    }

    @Test
    public void deliveryComputesTheChargeAndRefusesBelowTheMinimum() {
        addToCart(server, 3, 0, 1);
        ConfirmOrderFragment confirm = checkout();
        ((RadioButton) confirm.getView().findViewById(R.id.rbDelivery)).setChecked(true);
        // Submitting the address form stores the address on the server even though the cart is too
        // small for delivery.
        TestSupport.tap(confirm.getView().findViewById(R.id.btnAddAddress));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edtAddress1)).setText("1 Friar Gate");
        ((EditText) form.findViewById(R.id.edtCity)).setText("Derby");
        ((EditText) form.findViewById(R.id.edtZipcode)).setText("DE1 1BU");
        form.findViewById(R.id.btnSubmit).performClick();
        // With only item 3 in the cart, the order is below the £10.00 delivery minimum.
        TestSupport.await(() -> "The minimum order for delivery is £10.00.".equals(AccountTest.dialogText()));
        assertEquals(1, server.addresses.size());
        TestSupport.tap(confirm.getView().findViewById(R.id.btnPlaceOrder));
        // Without an address that delivery accepts, placing the order is stopped on the device and
        // the server gets no order.
        assertEquals("Please choose a delivery address we deliver to.", AccountTest.dialogText());
        assertEquals(0, server.orders.size());

        // Adding two of item 0 lifts the cart over the minimum, so a fresh checkout shows the
        // £2.50 delivery charge.
        addToCart(server, 0, 0, 2);
        ConfirmOrderFragment again = checkout();
        ((RadioButton) again.getView().findViewById(R.id.rbDelivery)).setChecked(true);
        TestSupport.await(() -> text(again, R.id.txtDeliveryCharge).equals("Delivery charges £2.50"));
    }

    /**
     * A card order for one item; then the host's part: the payment page is fetched and its answer
     * handed to the fragment's client, as the WebView would.
     */
    private HomeActivity payByCard() throws Exception {
        addToCart(server, 0, 0, 1);
        ConfirmOrderFragment confirm = checkout();
        ((RadioButton) confirm.getView().findViewById(R.id.rbCard)).setChecked(true);
        TestSupport.tap(confirm.getView().findViewById(R.id.btnPlaceOrder));
        HomeActivity home = (HomeActivity) confirm.getActivity();
        PaymentFragment payment = MenuTest.top(home, PaymentFragment.class);
        WebView page = (WebView) payment.getView();
        String url = shadowOf(page).getLastLoadedUrl();
        // The page address carries the id of the order just created, which is 1 on a fresh server.
        assertEquals("http://127.0.0.1:18027/payment?orderId=1", url);
        // Back is pressed while the page is open to show that it neither removes the fragment nor
        // clears the cart.
        home.onBackPressed();
        assertTrue("back is ignored on the payment page", home.getSupportFragmentManager().findFragmentByTag(PaymentFragment.class.getName()).isAdded());
        assertEquals("the cart stays while the page is open", 1, CartHelper.load().size());

        // Fetching the page over HTTP plays the WebView's part, since the shadowed WebView only
        // records the address it was given.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The address after url= up to the closing quote is handed to shouldOverrideUrlLoading, as
        // if the page had navigated there.
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(next.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next.group(1));
        return home;
    }

    @Test
    public void cardPaymentAnsweredUnpaidIsRecordedAndKeepsTheCart() throws Exception {
        HomeActivity home = payByCard();
        // Here the server does not take the payment: it records one payment and marks the order
        // cancelled.
        TestSupport.await(() -> server.payments.size() == 1);
        assertEquals("cancelled", server.orders.get(0).getAsJsonObject().get("paymentstatus").getAsString());
        TestSupport.await(() -> "The payment was not taken. Your order is not paid.".equals(AccountTest.dialogText()));
        assertEquals(1, CartHelper.load().size());
        ConfirmOrderFragment again = MenuTest.top(home, ConfirmOrderFragment.class);
        // The confirm screen comes back with the cart intact; 7.50 is one of item 0 at its first
        // price.
        assertEquals("Sub total £7.50", text(again, R.id.txtSubTotal));
    }

    @Test
    public void cardPaymentAnsweredPaidOpensTheOrderWithAnEmptyCart() throws Exception {
        // A server whose takesPayment always answers true replaces the one from setUp before
        // anything is ordered.
        server = TestSupport.server(() -> new RestaurantServer(RestaurantServer.PORT) {
            @Override
            protected boolean takesPayment(JsonObject order) {
                return true;
            }
        });
        HomeActivity home = payByCard();
        ReOrderFragment details = MenuTest.top(home, ReOrderFragment.class);
        assertTrue(details.fromConfirmOrder);
        assertTrue(CartHelper.load().isEmpty());
        assertEquals("paid", server.orders.get(0).getAsJsonObject().get("paymentstatus").getAsString());
        // Once the order is paid, the payment page is gone from the fragment manager.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PaymentFragment.class.getName()));
    }
}
