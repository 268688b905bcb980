/*
 * Turns each incoming push message that carries a notification part into a system notification
 * that opens Splash when tapped. The message's title and body become the notification text; on
 * Android O and later they also become the name and description of the channel registered before
 * posting. The static counter gives each posted notification a new ID, so earlier ones stay on
 * screen. Large icons are scaled down on platforms below O_MR1.
 */
package ps.jacketsuit.photoeditor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireMsgService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Shared by all messages handled in this process and back at zero after a process restart, so
     * IDs can repeat across restarts.
     */
    public static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Notification Message TITLE: " + remoteMessage.getNotification().getTitle());
        Log.d(TAG, "Notification Message BODY: " + remoteMessage.getNotification().getBody());
        Log.d(TAG, "Notification Message DATA: " + remoteMessage.getData().toString());

        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        remoteMessage.getData();

        // Also parsed as the PendingIntent request code, so it must stay a numeric string; here
        // that gives 1410.
        String CHANNEL_ID = "1410";
        final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel's low importance, not the builder's sound setting,
            // decides that these notifications make no sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(body);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(channel);
            }
        }

        Intent nintent = new Intent(this, Splash.class);
        // CLEAR_TOP closes activities above an existing Splash instead of stacking a new one, and
        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(CHANNEL_ID), nintent, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Scale the large icon down to the compat maximum size on older platforms
        if (icon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = mBuilder.mContext.getResources();
            int width = resources.getDimensionPixelSize(android.support.compat.R.dimen.compat_notification_large_icon_max_width);
            int height = resources.getDimensionPixelSize(android.support.compat.R.dimen.compat_notification_large_icon_max_height);
            if (icon.getWidth() > width || icon.getHeight() > height) {
                // Scaling by the smaller ratio makes both sides fit while keeping the aspect
                // ratio: with limits of 100 by 100, a 200 by 400 icon gives ratios 0.5 and 0.25
                // and becomes 50 by 100.
                double widthRatio = (double) width / Math.max(1, icon.getWidth());
                double heightRatio = (double) height / Math.max(1, icon.getHeight());
                double scaleRatio = Math.min(widthRatio, heightRatio);
                int scaledWidth = (int) Math.ceil(scaleRatio * icon.getWidth());
                int scaledHeight = (int) Math.ceil(scaleRatio * icon.getHeight());
                icon = Bitmap.createScaledBitmap(icon, scaledWidth, scaledHeight, true);
            }
        }
        mBuilder.setLargeIcon(icon);
        // Small icon (support-compat 28 keeps the notification field package-private).
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(soundUri);
        mBuilder.setContentIntent(pendingIntent);

        // The current counter value is used, then incremented, so the first notification gets ID 0
        // and the next 1.
        mNotifyManager.notify(notificationId, mBuilder.build());
        notificationId++;
    }
}
