/*
 * Robolectric tests of the launch path through MainActivity, which asks the server about the
 * version and app messages and then decides where to go. Each test starts a freshly seeded
 * RestaurantServer and may change `version` or `appMessages` in its `db` before building the
 * activity. The outcomes checked are: forwarding to the store-choice screen with the notification
 * extras, the maintenance layout, the update dialog, the error dialog, and app messages that are
 * kept across launches. The next activity starts only after the answer arrives, so starts are
 * polled rather than read once.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvanor.quikchik.fragments.activity.CurrentLocationSelectionActivity;
import com.obvanor.quikchik.fragments.activity.MainActivity;
import com.obvanor.quikchik.fragments.utils.Utils;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The assignment inside the lambda both stores and tests the intent. getNextStartedActivity
     * removes the intent it returns, so the stored value is the only copy; the array is what lets
     * the lambda write it.
     */
    private Intent nextStarted(Application app) {
        final Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launchReachesStoreChoiceWithNotification() {
        // Only needed for a fresh server with its seeded data; the default answers are enough for
        // this test.
        TestSupport.server();
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("notification_msg", "Your order is on its way").putExtra("notification_type", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = nextStarted(activity.getApplication());
        assertEquals(CurrentLocationSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your order is on its way", next.getStringExtra("notification_msg"));
        // The launch screen closes itself after forwarding.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverMessagesStayWhenALaterAnswerHasNone() {
        RestaurantServer server = TestSupport.server();
        JsonArray messages = server.db.getAsJsonArray("appMessages");
        messages.get(0).getAsJsonObject().addProperty("msgValue", "Skip for now");
        // Three launches answer in turn with an empty list, the list with a changed skip label,
        // and an empty list again. Each launch waits for the next activity, so its answer is
        // handled before `appMessages` is replaced.
        for (JsonArray answer : new JsonArray[] {new JsonArray(), messages, new JsonArray()}) {
            server.db.add("appMessages", answer);
            nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get().getApplication());
        }
        // The label from the middle answer survives the empty answer that follows, so the stored
        // app messages are not cleared by an empty answer.
        assertEquals("Skip for now", Utils.getAppKeyValue(ApplicationProvider.getApplicationContext(), R.string.skip));
    }

    @Test
    public void notApprovedShowsMaintenance() {
        RestaurantServer server = TestSupport.server();
        // A value of 0 is expected to stop the app at the maintenance layout; its OK button then
        // closes the activity.
        server.db.getAsJsonObject("version").addProperty("isAppApproved", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View maintenance = activity.findViewById(R.id.layUnderContruction);
        TestSupport.await(() -> maintenance.getVisibility() == View.VISIBLE);
        assertEquals("We are improving QuikChik. Please come back soon.",
                ((TextView) activity.findViewById(R.id.txtUnderMaintenance)).getText().toString());
        activity.findViewById(R.id.btnOkUnderCons).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateOfferOpensTheStoreOrGoesOn() {
        RestaurantServer server = TestSupport.server();
        // With an update type of 1, the app offers an update through a dialog that has yes and no
        // buttons.
        server.db.getAsJsonObject("version").addProperty("isUpdateType", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> "A new version of QuikChik is available.".equals(AccountTest.dialogText()));
        // TestSupport.tap first idles one second, so SClick does not drop the tap as too soon
        // after an earlier one.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        // Yes leads to a view intent for the app's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obvanor.quikchik", store.getDataString());

        // A second launch with the same data, answered with No, goes on to the store-choice
        // screen.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> "A new version of QuikChik is available.".equals(AccountTest.dialogText()));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertEquals(CurrentLocationSelectionActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceErrorShowsItsMessage() {
        RestaurantServer server = TestSupport.server();
        // With the version record removed, the app is expected to show an error dialog.
        server.db.remove("version");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait also requires the `btnOk` view, so the check reads the error dialog and not
        // some other dialog that appears first.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.txtForgotPass);
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("The service could not handle the request"));
    }
}
