package app.reminder2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ralrerio.dumbbellapp.homeworkout.R;

/**
 * A workout reminder notification with two action buttons. It is posted with the builder's type as
 * id and no tag, so a newer reminder of the same type replaces the shown one and
 * ReminderUtils.cancelNotification(id, context) removes it (WorkoutBaseActivity cancels id 3).
 */
public final class ReminderNotification {
    public static final String TAG = "reminder";
    public static final String DEFAULT_CHANNEL_ID = "reminder";

    private final Builder builder;

    public ReminderNotification(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final Context context;
        /** The notification id: 0 the workout reminder, 3 the unfinished-workout reminder. */
        public int type;
        public String channelId = DEFAULT_CHANNEL_ID;
        public int smallIcon;
        /** A drawable resource, or 0 for none. */
        public int largeIcon;
        public CharSequence title;
        public CharSequence subtitle;
        /** A color resource, or 0 for none. */
        public int color;
        public CharSequence content;
        public PendingIntent contentIntent;
        public CharSequence positiveText;
        public PendingIntent positiveIntent;
        public CharSequence negativeText;
        public PendingIntent negativeIntent;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public void show() {
        Context context = builder.context;
        String channelId = TextUtils.isEmpty(builder.channelId) ? DEFAULT_CHANNEL_ID : builder.channelId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId,
                        context.getString(R.string.reminder), NotificationManager.IMPORTANCE_HIGH));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(builder.smallIcon)
                .setContentTitle(builder.title)
                .setContentText(builder.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builder.content))
                .setTicker(builder.subtitle)
                .setContentIntent(builder.contentIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (builder.color != 0) {
            notification.setColor(ContextCompat.getColor(context, builder.color));
        }
        Bitmap largeIcon = toBitmap(context, builder.largeIcon);
        if (largeIcon != null) {
            notification.setLargeIcon(largeIcon);
        }
        if (builder.positiveIntent != null) {
            notification.addAction(0, builder.positiveText, builder.positiveIntent);
        }
        if (builder.negativeIntent != null) {
            notification.addAction(0, builder.negativeText, builder.negativeIntent);
        }
        try {
            manager.notify(builder.type, notification.build());
        } catch (SecurityException e) {
            // Notifications are not permitted; nothing is shown.
            e.printStackTrace();
        }
    }

    private static Bitmap toBitmap(Context context, int drawableRes) {
        if (drawableRes == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
