/*
 * Receives Firebase Cloud Messaging messages and turns them into system notifications that open
 * MainActivity. onCreate injects AppPreferences and, on Android O and later, registers the
 * "default_notif" channel. onMessageReceived then routes each message by sender topic or data
 * action to one show method, which builds its own PendingIntent and hands off to postNotification.
 * Every kind of notification uses a fixed id (1 remote payload, 2 new quote, 3 daily image, 4
 * published user quote), so a new one replaces the previous one of its kind. Quote notifications
 * are rate-limited by a timestamp in AppPreferences and a remote-config interval.
 */
package fr.melteza.citationsamour.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import fr.melteza.citationsamour.BaseApplication;
import fr.melteza.citationsamour.R;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment;
import fr.melteza.citationsamour.ui.main.MainActivity;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFcmListenerService extends FirebaseMessagingService {

    @Inject
    public AppPreferences appPreferences;

    private Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        Timber.d("from = %s", from);
        Timber.d("data = %s", data);

        // Without a sender the message is dropped entirely, even if it carries a notification
        // payload.
        if (from == null) {
            return;
        }

        // Topic messages report their sender as "/topics/<name>"; startsWith also matches longer
        // topic names that begin with the same text.
        if (from.startsWith("/topics/new_quote")) {
            String countString = data.get("count");
            // This default is kept when "count" is missing or not an integer.
            // Integer.valueOf(null) and Integer.valueOf("abc") both throw NumberFormatException,
            // which is swallowed and leaves 1; the string "3" gives 3.
            int count = 1;
            try {
                count = Integer.valueOf(countString);
            } catch (NumberFormatException ignored) {
            }
            // count both chooses the plural form and fills the format argument, so a count of 3
            // yields the plural string formatted with 3.
            showQuoteNotification(getString(R.string.notification_title), getResources().getQuantityString(R.plurals.notification_message, count, count));
        } else if (from.startsWith("/topics/new_image")) {
            // This is null when the message has no "image" key.
            String imageUrl = data.get("image");
            String imageMessage = getString(R.string.notification_image_message);
            showImageNotification(getString(R.string.notification_title), imageMessage, imageUrl);
        } else if (data.containsKey("action")) {
            // Only two action values are handled; any other action is ignored and shows no
            // notification.
            Object action = data.get("action");
            if (action.equals("refresh_token")) {
                startService(new Intent(this, RefreshToken.class));
            } else if (action.equals("user_quote_published")) {
                showMainActivityNotification(4, getString(R.string.notification_title), getString(R.string.notification_user_quote_published));
            }
        } else if (remoteMessage.getNotification() != null) {
            // Anything not from the two content topics and without an action is shown from its
            // notification payload; a data-only message has none and shows nothing.
            showRemoteMessageNotification(1, remoteMessage);
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, then the component injects appPreferences and the channel is
        // registered; all of this happens before any onMessageReceived call reads the preferences.
        super.onCreate();
        ((BaseApplication) getApplicationContext()).component.injectMyFcmListenerService(this);

        // Set up notification channel
        createNotificationChannel();
    }

    private void createNotificationChannel() {

        // Notification channels exist only from API 26, so older versions skip registration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelName = getString(R.string.notification_channel_name);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build();
        // The id "default_notif" must stay equal to the one postNotification passes to
        // Notification.Builder on O and later.
        NotificationChannel channel = new NotificationChannel("default_notif", channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(getString(R.string.notification_channel_description));
        channel.enableLights(true);
        channel.setSound(defaultSoundUri, audioAttributes);

        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Opens MainActivity with no extras; it is used for the published-user-quote notification, id
     * 4.
     */
    private void showMainActivityNotification(int id, String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so FLAG_UPDATE_CURRENT only replaces the
        // PendingIntent of the same kind of notification, never another kind's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        postNotification(id, null, title, message, pendingIntent);
    }

    private void showRemoteMessageNotification(int id, RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // getNotification() is non-null here because onMessageReceived checks it before calling.
        // An empty title falls back to the app's notification title, while the body is used as it
        // is.
        String title = remoteMessage.getNotification().getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.notification_title);
        }
        String message = remoteMessage.getNotification().getBody();

        postNotification(id, null, title, message, pendingIntent);
    }

    private void showQuoteNotification(String title, String message) {

        // Both the user setting and the capping interval must allow the notification; otherwise
        // nothing is posted and the timestamp stays unchanged.
        if (!shouldShowQuoteNotification()) {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivity.Companion.getNotificationTypeExtraKey(), "quote");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The timestamp is recorded only for quote notifications that pass the check, and before
        // posting, so the next quote message is measured from this moment. Image notifications
        // never update it.
        appPreferences.setLastNewContentNotifTime(System.currentTimeMillis());

        postNotification(2, null, title, message, pendingIntent);
    }

    private boolean shouldShowQuoteNotification() {
        long lastNotifTime = appPreferences.getLastNewContentNotifTime();
        long minTimeBetweenNotifHours = FirebaseRemoteConfig.getInstance().getLong("push_notif_capping_hour");
        // The comparison is strict. With push_notif_capping_hour at 12 and the last quote
        // notification at time T, a message at T+11h is dropped and one at T+13h is shown.
        boolean cappingOkay = System.currentTimeMillis() > lastNotifTime + TimeUnit.HOURS.toMillis(minTimeBetweenNotifHours);
        return appPreferences.isPushNotificationEnabled() && cappingOkay;
    }

    private void showImageNotification(String title, String message, String imageUrl) {

        if (!appPreferences.isImagePushNotificationEnabled()) {
            Timber.d("Daily image notification disabled!");
            return;
        }

        Bitmap image = null;
        try {
            // get() downloads synchronously on the calling thread, and NO_CACHE skips Picasso's
            // memory cache, so each message fetches the image again. On IOException the image
            // stays null.
            image = Picasso.with(this).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).get();
        } catch (IOException e) {
            Timber.e(e);
        }

        // A null bitmap still produces a notification, just without the big picture.
        showDailyImageNotification(image, title, message);
    }

    private void showDailyImageNotification(Bitmap image, String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Two extras are set: the fragment class name as the deep link target and "daily_image" as
        // the notification type.
        intent.putExtra(MainActivity.Companion.getDeeplinkExtraKey(), ImageOfTheDayFragment.class.getName());
        intent.putExtra(MainActivity.Companion.getNotificationTypeExtraKey(), "daily_image");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        postNotification(3, image, title, message, pendingIntent);
    }

    /**
     * One builder serves all four kinds. id decides which earlier notification is replaced, a
     * non-null image adds a big picture view with the message as summary, and pendingIntent runs
     * on tap.
     */
    private void postNotification(int id, Bitmap image, String title, String message, PendingIntent pendingIntent) {

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Set the details of the notification
        Notification.Builder notificationBuilder;
        // O and later need the channel created in onCreate; older versions use the channel-less
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(this, "default_notif");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        notificationBuilder.setSmallIcon(R.drawable.ic_favorite_light)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(message);

        if (image != null) {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .bigPicture(image)
                    .setSummaryText(message);
            notificationBuilder.setStyle(style);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Calling notify with an id that is already showing updates that notification instead of
        // adding another.
        notificationManager.notify(id, notificationBuilder.build());
    }
}
