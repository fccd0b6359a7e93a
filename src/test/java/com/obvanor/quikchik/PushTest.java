/*
 * Robolectric tests of push handling in MyFirebaseMessagingService and
 * MyFirebaseInstanceIDService. A data message carrying a text becomes a high-priority notification
 * whose content intent opens MainActivity, and a message without text shows nothing. A new token
 * is saved under "deviceToken" and later reaches the TestSupport server once NavigationActivity
 * starts. A token refresh is checked to leave Firebase initialized.
 */
package com.obvanor.quikchik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.obvanor.quikchik.fragments.activity.MainActivity;
import com.obvanor.quikchik.fragments.activity.NavigationActivity;
import com.obvanor.quikchik.fragments.firebase.MyFirebaseInstanceIDService;
import com.obvanor.quikchik.fragments.firebase.MyFirebaseMessagingService;
import com.obvanor.quikchik.fragments.helpers.PrefHelper;
import com.obvanor.quikchik.stub.RestaurantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Posted notifications are read through the shadow of the system NotificationManager.
     */
    private NotificationManager notifications() {
        return (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dataMessageBecomesNotificationOpeningTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com")
                .addData(BaseConstants.MESSAGE, "Your order is ready").addData(BaseConstants.NOTIFICATION_TYPE, "3").build());
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Your order is ready", open.getStringExtra("notification_msg"));
        assertEquals(3, open.getIntExtra("notification_type", 0));

        // This message has no BaseConstants.MESSAGE entry, so the count stays at 1.
        service.onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com").addData("other", "x").build());
        assertEquals("a message without text shows nothing", 1, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void newTokenIsStoredAndUploadedByTheWorker() {
        // The server is needed to receive the token upload.
        RestaurantServer server = TestSupport.server();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        assertEquals("token-42", PrefHelper.getInstance().getString("deviceToken", ""));
        // Starting NavigationActivity leads to the saved token being sent to the server.
        Robolectric.buildActivity(NavigationActivity.class).setup();
        TestSupport.await(() -> server.deviceTokens.containsKey("token-42"));
    }

    @Test
    public void tokenRefreshRunsOnceFirebaseIsInitialized() {
        new MyFirebaseInstanceIDService().onTokenRefresh();
        // After the refresh, at least one FirebaseApp is registered for the application context.
        assertTrue(com.google.firebase.FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).size() > 0);
    }
}
