/*
 * Robolectric tests that drive the login, registration, password reminder, profile edit and
 * activation screens against the RestaurantServer started by TestSupport. Each test types into
 * fields by id and taps buttons. Because the server's answers arrive asynchronously, the tests
 * wait with TestSupport.await, then check the alert text, the logged-in customer or the server's
 * stored data. Checks made on the device alone show their alert at once, so they are asserted
 * without a wait. dialogText and logInToAccount are also used by CheckoutTest.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obvanor.quikchik.fragments.activity.HomeActivity;
import com.obvanor.quikchik.fragments.activity.LoginActivity;
import com.obvanor.quikchik.fragments.activity.NavigationActivity;
import com.obvanor.quikchik.fragments.activity.RegistrationActivity;
import com.obvanor.quikchik.fragments.models.CustomerDetails;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private RestaurantServer server;

    @Before
    public void setUp() {
        // Each test gets its own server; loadRestaurantAndStores is then run with a bare Activity
        // built just for it.
        server = TestSupport.server();
        HomeMenuTest.loadRestaurantAndStores(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The text of the alert on screen (the last shown that is still showing), or null. */
    static String dialogText() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The walk goes from the newest dialog backwards and skips closed ones, so an alert
        // stacked over a form dialog wins; only dialogs that contain a txtForgotPass view count.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView text = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.txtForgotPass) : null;
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the seeded customer in through the login screen. */
    static HomeActivity logInToAccount() {
        // With FromHome set, a successful login starts the next screen with "MenuPos " set to 3,
        // which is the account entry's tag in Utils.getNavigationMenu; that intent then builds the
        // HomeActivity returned.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class).putExtra("FromHome", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // These are the seeded customer's phone number and password, the same pair the login test
        // finally accepts.
        type(login, R.id.edtPhone, "07000000001");
        type(login, R.id.edtPassword, "secret1");
        TestSupport.tap(login.findViewById(R.id.btnLogin));
        // The wait ends once the login screen closes itself after the server's answer.
        TestSupport.await(login::isFinishing);
        Intent account = shadowOf(login).getNextStartedActivity();
        assertEquals(3, account.getIntExtra("MenuPos ", -1));
        return Robolectric.buildActivity(HomeActivity.class, account).setup().get();
    }

    @Test
    public void registerShowsTheAccountThenLogOut() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(registration, R.id.edtName, "Cleo New");
        type(registration, R.id.edtEmail, "cleo@example");
        type(registration, R.id.edtPhone, "07000000009");
        type(registration, R.id.edtPassword, "pw12345");
        TestSupport.tap(registration.findViewById(R.id.btnRegister));
        // An address with no dot after the @ is refused on the device, so the alert is there right
        // after the tap.
        assertEquals("Please enter a valid e-mail address.", dialogText());
        type(registration, R.id.edtEmail, "cleo@example.test");
        TestSupport.tap(registration.findViewById(R.id.btnRegister));
        TestSupport.await(registration::isFinishing);
        assertTrue(BaseConstants.isNewUserRegistered);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(registration).getNextStartedActivity()).setup().get();
        // The name shows only after the account screen has loaded the customer, which is why this
        // waits instead of asserting at once.
        TestSupport.await(() -> "Cleo New".equals(((TextView) home.findViewById(R.id.txtName)).getText().toString()));
        assertEquals("Cleo New", CustomerDetails.getCurrentLoginUser().getFirstname());

        TestSupport.tap(home.findViewById(R.id.btnLogout));
        // Logging out goes through a confirmation dialog, and btnYes confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        TestSupport.await(home::isFinishing);
        assertFalse(CustomerDetails.isLoggedIn());
        // Logging out must both clear the stored customer and set the logged-out flag.
        assertTrue(BaseConstants.IS_USERLOGGED_OUT);
    }

    @Test
    public void loginRefusesEmptyAndWrongThenTakesTheRightPassword() {
        // Entered from the location flow, a successful login leads to NavigationActivity instead
        // of the account screen that logInToAccount reaches.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class).putExtra(BaseConstants.KEY_FROM_LOCATION, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestSupport.tap(login.findViewById(R.id.btnLogin));
        // Empty fields are refused before any request is sent, so no wait is needed.
        assertEquals("Please enter your phone number.", dialogText());
        type(login, R.id.edtPhone, "07000000001");
        type(login, R.id.edtPassword, "wrong");
        TestSupport.tap(login.findViewById(R.id.btnLogin));
        // A wrong password needs the server's answer, so the alert is awaited, and no one is
        // logged in afterwards.
        TestSupport.await(() -> "The phone number or password is wrong.".equals(dialogText()));
        assertFalse(CustomerDetails.isLoggedIn());
        type(login, R.id.edtPassword, "secret1");
        TestSupport.tap(login.findViewById(R.id.btnLogin));
        TestSupport.await(login::isFinishing);
        assertEquals(NavigationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Customer id 1 is the seeded account whose phone number was typed.
        assertEquals(1, CustomerDetails.getCurrentLoginUser().getCustomerId());
    }

    @Test
    public void forgotPasswordChecksTheAddressAndShowsTheAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.tap(login.findViewById(R.id.txtForgotPassword));
        Dialog forgot = ShadowDialog.getLatestDialog();
        // Submitting the empty field gives the e-mail alert; in this dialog the edtMobileNo field
        // takes an e-mail address.
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter a valid e-mail address.", dialogText());
        ((EditText) forgot.findViewById(R.id.edtMobileNo)).setText("ann@example.test");
        forgot.findViewById(R.id.btnSubmit).performClick();
        TestSupport.await(() -> "Your password has been sent to ann@example.test.".equals(dialogText()));
    }

    @Test
    public void profileEditIsSavedAndShownAfterRefresh() {
        HomeActivity home = logInToAccount();
        TestSupport.tap(home.findViewById(R.id.btnEdit));
        Intent edit = shadowOf(home).getNextStartedActivity();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, edit).setup().get();
        // The edit form opens already filled with the logged-in customer's stored e-mail.
        assertEquals("ann@example.test", ((EditText) registration.findViewById(R.id.edtEmail)).getText().toString());
        type(registration, R.id.edtName, "Ann Changed");
        TestSupport.tap(registration.findViewById(R.id.btnRegister));
        TestSupport.await(registration::isFinishing);
        // Saving an edit only closes the form, while registration starts the home screen.
        assertNull(shadowOf(registration).getNextStartedActivity());
        // The change is checked in the server's own store, not on screen.
        assertEquals("Ann Changed", server.db.getAsJsonArray("customers").get(0).getAsJsonObject().get("firstname").getAsString());
    }

    @Test
    public void activationRefusesAWrongKeyAndTakesTheRightOne() {
        HomeActivity home = logInToAccount();
        TestSupport.tap(home.findViewById(R.id.btnActivate));
        Dialog activate = ShadowDialog.getLatestDialog();
        ((EditText) activate.findViewById(R.id.edtMobileNo)).setText("0000");
        activate.findViewById(R.id.btnSubmit).performClick();
        TestSupport.await(() -> "The activation key is wrong.".equals(dialogText()));
        // Dismissing the alert must bring the key form back, which the next lines check.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("the key is asked again", again.isShowing() && again.findViewById(R.id.edtMobileNo) != null);
        ((EditText) again.findViewById(R.id.edtMobileNo)).setText("4711");
        again.findViewById(R.id.btnSubmit).performClick();
        TestSupport.await(() -> "Your account is activated.".equals(dialogText()));
        assertTrue(CustomerDetails.getCurrentLoginUser().isVerified());
    }
}
