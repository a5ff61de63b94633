package com.elveria.lcr.iq.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.elveria.lcr.iq.sdk.R;

/**
 * Builds the foreground notification of SdkService and updates its icon and color from the
 * connection state.
 */
@SuppressWarnings({"FieldCanBeLocal", "SpellCheckingInspection"})
public class SdkServiceNotifications
{
    private static final int API_LVL_19_NOTIFICATION_PRIORITY = Notification.PRIORITY_DEFAULT;

    // const icon resources
    private static final int NOTIFICATION_ICON_CONNECTED
        = R.drawable.ic_service_notification_icon_connected;
    private static final int NOTIFICATION_ICON_DISCONNECTED
        = R.drawable.ic_service_notification_icon_disconnected;

    private static final int NOTIFICATION_ICON_COLOR_CONNECTED
        = R.color.colorPrimary;
    private static final int NOTIFICATION_ICON_COLOR_DISCONNECTED
        = R.color.colorPrimaryDark;

    private static final int NOTIFICATION_TITLE
        = R.string.lc_sdk_service_name;
    private static final int NOTIFICATION_ID
        = R.string.lc_service_notification_id;
    private static final int NOTIFICATION_CONTENT_SMALL
        = R.string.lc_sdk_service_notification_text_content_small;
    private static final int NOTIFICATION_CONTENT_FORMAT_EXPAND
        = R.string.lc_sdk_service_notification_text_content_expand;
    
    private Service service;
    // notification state
    private Notification notification;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private int notificationColor;
    private int notificationPriority;
    private int notificationIcon;
    private String notificationTitle;
    private String notificationIdString;
    private int notificationId;
    private String notificationContent;
    private String notificationContentExpand;
    private String notificationContentExpandFormat;

    /**
     * Constructor
     */
    SdkServiceNotifications(@NonNull Service service, int notificationId)
    {
        this.service = service;
        this.notificationId = notificationId;
        initNotificationSettings();
    }

    /**
     * Simple initialization of local variables.
     */
    private void initNotificationSettings()
    {
        setNotificationIconsAndColor(false);
        setTitle(NOTIFICATION_TITLE);
        setNotificationIdString(NOTIFICATION_ID);
        setContent(NOTIFICATION_CONTENT_SMALL);
        setContentExpand("");
        // The expand format string is read here but the expanded content is set only through
        // setContentExpand.
        notificationContentExpandFormat = service.getString(NOTIFICATION_CONTENT_FORMAT_EXPAND);
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * convenience method to set the notification color based on a color resource.
     * @param color color resource id.
     */
    private void setNotificationColor(int color)
    {
        this.notificationColor = ContextCompat.getColor(service.getApplicationContext(), color);
    }

    /**
     * convenience method to set the notification icon from a drawable resource.
     * @param icon drawable resource id.
     */
    private void setNotificationIcon(int icon)
    {
        this.notificationIcon = icon;
    }

    /**
     * Convenience method to set the notification icon and color
     */
    private void setNotificationIconsAndColor(@NonNull Boolean connected)
    {
        if (connected) {
            setNotificationColor(NOTIFICATION_ICON_COLOR_CONNECTED);
            setNotificationIcon(NOTIFICATION_ICON_CONNECTED);
        }
        else {
            setNotificationColor(NOTIFICATION_ICON_COLOR_DISCONNECTED);
            setNotificationIcon(NOTIFICATION_ICON_DISCONNECTED);
        }
    }

    /**
     * Convenience method to set the text of the notification title.
     * @param titleRes title of the notification.
     */
    private void setTitle(int titleRes)
    {
        notificationTitle = service.getString(titleRes);
    }

    /**
     * Convenience method to set the notification channel id string.
     * @param idRes string resource with the notification channel id.
     */
    private void setNotificationIdString(int idRes)
    {
        notificationIdString = service.getString(idRes);
    }

    /**
     * short content
     * @param contentRes string resource with the content to display.
     */
    private void setContent(int contentRes)
    {
        notificationContent = service.getString(contentRes);
    }

    /**
     * Convenience method to inject the bigText content into the notification.
     * @param contentExpandString String to insert as expanded content.
     */
    private void setContentExpand(String contentExpandString)
    {
        notificationContentExpand = contentExpandString;
    }

    /**
     * Convenience method to inject the notification data.
     */
    private void buildNotificationData()
    {
        if ( builder == null ) {
          return;
        }

        notification = builder
            .setContentTitle(notificationTitle)
            .setContentText(notificationContent)
            .setSmallIcon(notificationIcon)
            .setAutoCancel(true)
            .setColorized(false)
            .setColor(notificationColor)
            .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(notificationContentExpand))
            .setPriority(notificationPriority)
            .build();
    }

    /**
     * Convenience method to build the notification on startup and set as the foreground.
     */
    private void buildNotification()
    {
        builder = new NotificationCompat.Builder(service, getNotificationChannel());
        buildNotificationData();

        service.startForeground(notificationId, notification);
    }

    /**
     * Update notification with new notification data.
     */
    private void updateNotification()
    {
        buildNotificationData();
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Public caller method to set the notification, rebuilding if necessary
     */
    public void setNotification()
    {
        Boolean connected=false;
        // The cast requires this service to be an SdkService; having either a channel or a device
        // counts as connected.
        if(((SdkService)service).getNumberOfChannels().intValue() > 0) {
            connected=true;
        }
        if(((SdkService)service).getNumberOfDevices().intValue() > 0) {
            connected=true;
        }
        setNotificationIconsAndColor(connected);

        if ( notification == null ) {
            buildNotification();
        } else {
            updateNotification();
        }
    }

    /**
     * Check the notification channel is exists or build.
     */
    @NonNull
    private String getNotificationChannel()
    {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            NotificationChannel nc = notificationManager.getNotificationChannel(notificationIdString);
            if(nc == null || nc.getId() == null) {
                nc = new NotificationChannel(notificationIdString, notificationTitle,  NotificationManager.IMPORTANCE_MIN);
                notificationManager.createNotificationChannel(nc);
                // The priority is changed only when the channel is created here; if it already
                // exists the field keeps its last value.
                notificationPriority = notificationManager.getImportance();
            }
            return notificationManager.getNotificationChannel(notificationIdString).getId();
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 24 and above
                notificationPriority = NotificationCompat.PRIORITY_MIN;
            } else {
                // below 24
                notificationPriority = API_LVL_19_NOTIFICATION_PRIORITY;
            }
            // This is ignored
            return notificationIdString;
        }
    }
}
