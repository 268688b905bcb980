/*
 * Robolectric tests for push messaging and app start-up. A push broadcast must reach
 * FireMsgService and become a notification that opens Splash, a data-only message must add none, a
 * token refresh through FirebaseIDService must log the token, and the MyApplication start must
 * leave ed.initialized set. The push test sends the broadcast to the app, waits for the service
 * intent it produces, and runs FireMsgService with that intent by hand, because Robolectric
 * records started services without running them.
 */
package ps.jacketsuit.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.internal.ed;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushMessageBecomesANotificationThatOpensSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.setPackage(app.getPackageName());
        // The gcm.n extras carry a notification payload with a title and a body, and from gives
        // the sender.
        push.putExtra("gcm.n.e", "1");
        push.putExtra("gcm.n.title", "New suits");
        push.putExtra("gcm.n.body", "Ten new suits to try");
        push.putExtra("from", "1234567890");
        app.sendBroadcast(push);
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the intent it found.
        Intent[] started = new Intent[1];
        AppTestSupport.runUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals("com.google.firebase.MESSAGING_EVENT", started[0].getAction());
        Robolectric.buildService(FireMsgService.class, started[0]).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.runUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Notification Message TITLE: New suits", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
        assertEquals("New suits", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new suits to try", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());

        // a data-only message has nothing to show and adds no notification
        FireMsgService service = Robolectric.buildService(FireMsgService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("1234567890@fcm.googleapis.com").addData("suits", "10").build());
        // The count stays at the single notification from the earlier message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(FirebaseIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, ShadowLog.getLogsForTag("Token").get(0).msg);
        assertTrue(token.length() > 0);
    }

    @Test
    public void startUpInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ed.initialized);
    }
}
