package com.fenmevik.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents the contents of a notification.
 */
public class CinesenseNotification implements Parcelable {

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a new content
     * detected warning.
     */
    public static final int TYPE_CONTENT_DETECTION_NEW_CONTENT_FOUND = 0x0101;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a new device
     * found warning.
     */
    public static final int TYPE_ALERT_DEVICE_FOUND = 0x0201;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a show alert
     * reminder.
     */
    public static final int TYPE_ALERT_PROGRAM_REMINDER = 0x0202;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a system upgrade
     * warning.
     */
    public static final int TYPE_ALERT_SYSTEM_UPDATE = 0x0203;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a new live
     * content detected warning.
     */
    public static final int TYPE_ALERT_LIVE_INPUT_DETECTED = 0x0204;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is an android
     * notification.
     */
    public static final int TYPE_ALERT_ANDROID_NATIVE = 0x0205;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a system upgrade
     * warning.
     */
    public static final int TYPE_ALERT_MAIN_SYSTEM_UPDATE = 0x0206;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a system alert.
     */
    public static final int TYPE_ALERT_SYSTEM = 0x0207;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a useage tip.
     */
    public static final int TYPE_TIP_SILO_FEATURE = 0x0401;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a useage tip, will
     * show always.
     */
    public static final int TYPE_TIP_SILO_FEATURE_SHOW_ALWAYS = 0x0402;

    /**
     * Type of {@link CinesenseNotification}. Indicates QR code for third party app's tool is
     * detected.
     */
    public static final int TYPE_TIP_QR_CODE_DETECTED = 0x0403;

    /**
     * Type of {@link CinesenseNotification}. General tip
     */
    public static final int TYPE_TIP_GENERAL_CASE = 0x0404;

    /**
     * Type of {@link CinesenseNotification}. Special tip
     */
    public static final int TYPE_TIP_SPECIAL_CASE = 0x0405;

    /**
     * Type of {@link CinesenseNotification}. Indicates system tip
     */
    public static final int TYPE_TIP_SYSTEM_HINT = 0x0406;

    /**
     * Type of {@link CinesenseNotification}. Indicates tip for new feature of CineSense Center.
     */
    public static final int TYPE_TIP_FEATURE_SMARTSENSE_CENTER = 0x0407;
    
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a Member center
     * tip.
     */
    public static final int TYPE_TIP_FEATURE_MEMBER_CENTER = 0x0408;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a calendar
     * reminder tip.
     */
    public static final int TYPE_TIP_FEATURE_CALENDAR_REMINDER = 0x0409;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a news
     * recommendation, which is for recommending on-demand movies.
     */
    public static final int TYPE_RECOMMENDATION_MOVIES = 0x0801;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a news
     * recommendation, which is for recommending apps.
     */
    public static final int TYPE_RECOMMENDATION_APPS = 0x0802;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a news
     * recommendation, which is for recommending new games.
     */
    public static final int TYPE_RECOMMENDATION_GAMES = 0x0803;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a news
     * recommendation, which is for recommending new member center info.
     */
    public static final int TYPE_RECOMMENDATION_MEMBER_CENTER = 0x0804;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is a 3D info,
     * containing 3D render type.
     */
    public static final int TYPE_MESSAGE_WEAR_3D_GLASSES = 0x2002;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is for a weather
     * message.
     */
    public static final int TYPE_MESSAGE_WEATHER = 0x2003;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is for a special date
     * message.
     */
    public static final int TYPE_MESSAGE_SPECIAL_DATE = 0x2004;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is for a system alert
     * message.
     */
    public static final int TYPE_MESSAGE_SYSTEM_ALERT = 0x2005;

    /**
     * Type of {@link CinesenseNotification}. Simple deliver a message.
     */
    public static final int TYPE_GENERIC_MESSAGE = 0x2001;

    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is an advertisement,
     * containing only a web link.
     */
    public static final int TYPE_AD_WEB_LINK = 0x1001;
    /**
     * Type of {@link CinesenseNotification}. Indicates that the notification is an advertisement,
     * containing only text messages.
     */
    public static final int TYPE_AD_MESSAGE_ONLY = 0x1002;

    /**
     * Type of {@link CinesenseNotification}. This notification type is for SmartSense Center
     * suggestion when possible. It is intended for notifying users that a SmartSense Center
     * suggestion is available immediately.
     */
    public static final int TYPE_IMMEDIATE_ACTION_INPUT_SOURCE_DETECTED = 0x4001;
    /**
     * Type of {@link CinesenseNotification}. This notification type is used when new device is
     * available.
     */
    public static final int TYPE_IMMEDIATE_ACTION_DEVICE_FOUND = 0x4002;
    /**
     * Type of {@link CinesenseNotification}. This notification type is used when no network
     * connection or error happens.
     */
    public static final int TYPE_IMMEDIATE_ACTION_NO_NETWORK_CONNECTION_APP = 0x4003;
    /**
     * Type of {@link CinesenseNotification}. This notification type is used when personalization
     * toast should be sent.
     */
    public static final int TYPE_IMMEDIATE_ACTION_PERSONALIZATION_TOAST = 0x4004;
    /**
     * Type of {@link CinesenseNotification}. This notification type is used when calendar should
     * be sent.
     */
    public static final int TYPE_IMMEDIATE_ACTION_CALENDAR = 0x4005;
    /**
     * Type of {@link CinesenseNotification} for smart reminder. This notification type is used to
     * recommend relevant personal contents.
     */
    public static final int TYPE_SMART_REMINDER_PERSONAL_CONTENT_RECOMMENDATION = 0x5001;
    /**
     * Type of {@link CinesenseNotification} for smart reminder. This notification type is used to
     * notify user to uninstall infrequently used apps.
     */
    public static final int TYPE_SMART_REMINDER_INFREQUENTLY_USED_APP = 0x5002;
    /**
     * Type of {@link CinesenseNotification} for smart reminder. This notification type is used to
     * warn user when storage is insufficient.
     */
    public static final int TYPE_SMART_REMINDER_LOW_STORAGE = 0x5003;
    /**
     * Type of {@link CinesenseNotification} for smart reminder. This notification type is used to
     * alert user to remap express key.
     */
    public static final int TYPE_SMART_REMINDER_EXPRESS_KEY_REMAP = 0x5004;
    /**
     * Type of {@link CinesenseNotification} for smart reminder. This notification type is used for
     * extreme weather warning.
     */
    public static final int TYPE_SMART_REMINDER_EXTREME_WEATHER_ALERT = 0x5005;
    /**
     * Type of {@link CinesenseNotification} for smart settings. This notification type is usd to
     * adjust settings automatically when possible.
     */
    public static final int TYPE_SMART_SETTINGS_AUTOMATIC_ADJUST = 0x6001;
    /**
     * Type of {@link CinesenseNotification} for smart settings. This notification type is used to
     * optimize device memory when memory is running low.
     */
    public static final int TYPE_SMART_SETTINGS_MEMORY_OPTIMIZATION = 0x6002;
    /**
     * Type of {@link CinesenseNotification} for smart settings. This notification type is used to
     * switch audio output.
     */
    public static final int TYPE_SMART_SETTINGS_AUTO_SWITCH_AUDIO_OUTPUT = 0x6003;

    /**
     * Type of {@link CinesenseNotification} for informational reminder. This notification type is
     * used to alert user for too high a player volume.
     */
    public static final int TYPE_INFORMATIONAL_REMINDER_LATE_NIGHT_VOLUME = 0x7001;

    /**
     * Type of {@link CinesenseNotification} for informational reminder. This notification type is
     * used to alert user to take a break.
     */
    public static final int TYPE_INFORMATIONAL_REMINDER_LATE_NIGHT_REST = 0x7002;

    /**
     * Type of {@link CinesenseNotification} for informational reminder. This notification type is
     * used to alert user for investing too much time on watching TV.
     */
    public static final int TYPE_INFORMATIONAL_REMINDER_LONG_TIME_WATCH = 0x7003;

    /**
     * Type of {@link CinesenseNotification} for informational reminder. This notification type is
     * used to alert user to enable parental control mode.
     */
    public static final int TYPE_INFORMATIONAL_REMINDER_PARENTAL_CONTROL_WATCH = 0x7004;

    /**
     * Type of {@link CinesenseNotification} for parental control mode automatically timeout. This
     * notification type is used to alert user for parental control mode timeout.
     */
    public static final int TYPE_AUDIO_REMINDER_PARENTAL_CONTROL_TIMEOUT = 0x8001;

    /**
     * Constant to indicate that a notification will expire in 5 minutes
     */
    public static final long EXPIRY_IMMEDIATE = 300000;
    /**
     * Constant to indicate that a notification will expire in 2 hour
     */
    public static final long EXPIRY_SHORT = 7200000;
    /**
     * Constant to indicate that a notification will expire in 1 day
     */
    public static final long EXPIRY_MEDIUM = 86400000;
    /**
     * Constant to indicate that a notification will expire in 3 days
     */
    public static final long EXPIRY_LONG = 259200000;
    /**
     * Constant to indicate that a notification will never expire
     */
    public static final long EXPIRY_NEVER = -1;
    /**
     * Constant to indicate that the expiry will not be changed
     */
    public static final long EXPIRY_KEEP_CURRENT = -2;

    /**
     * Layout Types for the notification UI.
     */
    public enum LayoutType {
        /**
         * Layout with a portrait image above the text.
         */
        PORTRAIT_IMG_LAYOUT,
        /**
         * Layout with a square ratio image above the text.
         */
        SQUARE_IMG_LAYOUT,
        /**
         * Layout with a full size image. Layout borders will get dynamically adjusted to the
         * height of the image, then the text will get overlaid on the bottom of the image
         */
        FULL_IMG_LAYOUT,
        /**
         * Layout with a landscape image.
         */
        LANDSCAPE_IMG_LAYOUT,
        /**
         * Layout with no image, just menu or text.
         */
        TEXT_ONLY_LAYOUT,
        /**
         * The layout is specified by user. Useful when layout for notification is customized.
         */
        CUSTOMIZED_LAYOUT,
        /**
         * Layout with text only and bubble background
         */
        LEFT_BUBBLE_TEXT_ONLY_LAYOUT,
        /**
         * Layout with a square ratio image above the text and bubble background
         */
        LEFT_BUBBLE_SQUARE_IMG_LAYOUT
    }

    /**
     * Predefined icons that can be used with remote views for a notification.
     */
    public enum PredefinedIcon {
        /**
         * No special icon
         */
        NONE,
        /**
         * A cloud
         */
        CLOUD,
        /**
         * A generic device
         */
        DEVICE,
        /**
         * A USB stick
         */
        USB,
        /**
         * A SD card
         */
        SDCARD,
        /**
         * A HDMI connection
         */
        INPUT_HDMI,
        /**
         * AV input.
         */
        INPUT_AV,
        /**
         * Component input.
         */
        INPUT_COMPONENT,
        /**
         * VGA input
         */
        INPUT_VGA,
        /**
         * Launching AppCenter.
         */
        SILO_FEATURE_APPCENTER,
        /**
         * Launching Media Player.
         */
        SILO_FEATURE_MEDIACENTER,
        /**
         * Watching Live TV.
         */
        SILO_FEATURE_LIVETV,
        /**
         * Watching On Demand Video.
         */
        SILO_FEATURE_VOD,
        /**
         * Using Screen Share
         */
        SILO_FEATURE_SCREENSHARE,
        /**
         * Mix Mode.
         */
        SILO_FEATURE_MIX,
        /**
         * Add Cloud Account
         */
        ADD_CLOUD_ACCOUNT,
        /**
         * Multiple USB Devices
         */
        USB_AGGREGATE_MEDIA,
        /**
         * Edit Channel/Source name
         */
        EDIT_SOURCE_NAME,
        /**
         * Report for Express Key
         */
        SILO_EXPRESS_KEY,
        /**
         * Favorite channel
         */
        FAVORITE_CHANNEL,
        /**
         * Use screen share
         */
        USE_SCREEN_SHARE,
        /**
         * Reminder for a show.
         */
        REMINDER_FOR_SHOW,
        /**
         * Picture of QR Code
         */
        QR_CODE,
        /**
         * Picture of USB Type C
         */
        USB_TYPE_C,
        /**
         * Unread message
         */
        UNREAD_MESSAGE,
        /**
         * Content Touch feature
         */
        FEATURE_CONTENT_TOUCH,
        /**
         * SmartSense Center recommendation features
         */
        FEATURE_SUGGESTION_RECENTS,
        /**
         * Late night, need a break.
         */
        LATE_NIGHT,
        /**
         * Watch TV for a long time, need a break.
         */
        LONG_TIME_WATCH,
        /**
         * Low memory.
         */
        LOW_MEMORY,
    }
    
    /**
     * Keeps the low byte of a type, the index within its class. For example, 0x0202 & 0x00FF =
     * 0x02.
     */
    public static final int TYPE_MASK                            = 0x00FF;

    /**
     * Defines a mask for determining the class of a smart tip from its type.
     */
    public static final int CLASS_MASK                           = 0xFF00;
    /** {@hide} */
    public static final int CLASS_CONTENT_DETECTION              = 0x0100;
    /** {@hide} */
    public static final int CLASS_ALERT                          = 0x0200;
    /** {@hide} */
    public static final int CLASS_TIP                            = 0x0400;
    /** {@hide} */
    public static final int CLASS_RECOMMENDATION                 = 0x0800;
    /** {@hide} */
    public static final int CLASS_AD                             = 0x1000;
    /** {@hide} */
    public static final int CLASS_MESSAGE                        = 0x2000;
    /** {@hide} */
    public static final int CLASS_IMMEDIATE_ACTION               = 0x4000;
    /** {@hide} */
    public static final int CLASS_SMART_REMINDER                 = 0x5000;
    /** {@hide} */
    public static final int CLASS_SMART_SETTINGS                 = 0x6000;
    /** {@hide} */
    public static final int CLASS_INFORMATION_REMINDER           = 0x7000;
    /** {@hide} */
    public static final int CLASS_AUDIO_REMINDER                 = 0x8000;

    /**
     * Log tag used for the fallback messages written while reading from a parcel.
     */
    private static String TAG = "CinesenseNotification";
    /**
     * Type of the notification.
     */
    public int type;
    /**
     * Title of the notification.
     */
    public String title;
    /**
     * Message text for the notification.
     */
    public String message;
    /**
     * Message text for the toast, this text must meet the constraints related to the toast
     * notification type.
     */
    public String toastMessage;
    /**
     * Layout Type for a notification toast.
     */
    public LayoutType toastLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
    /**
     * Layout Type for a notification dialog.
     */
    public LayoutType dialogLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
    /**
     * Identifier of a predefined icon to show for predefined notification types, this can be used
     * with certain remote views.
     */
    public PredefinedIcon iconId = PredefinedIcon.NONE;
    /**
     * The time at which the notification expires.
     */
    public long expiryTime;

    /**
     * The time at which the notification received
     */
    public long receivedTime;
    /**
     * Image to display in the toast.
     */
    public Bitmap toastImage;
    /**
     * Image to display in the dialog.
     */
    public Bitmap dialogImage;
    /**
     * Intent to launch if the user clicks on the action button or image in the notification.
     */
    public Intent actionIntent;

    /**
     * remoteview for customized layout.
     */
    public RemoteViews toastView;

    /**
     * A separate value set by the caller and carried through the parcel. Nothing here ties it to
     * getTypeClass() or to type.
     */
    public int notificationClass = 0;
    /**
     * Plain int settings that default to 0 here and in the Builder. They are copied and parcelled
     * as given with no range check.
     */
    public int priorityLevel = 0;
    public int animationType = 0;
    public int containerType = 0;
    public int hasVoice = 0;
    public String actionCueMessage;
    /**
     * Starts empty rather than null, so a notification built directly or read from a parcel always
     * has a list. The Builder may later replace it with null.
     */
    public List<String> avatarSequence = new ArrayList<String>();

    /**
     * Constructs a new notification object.
     */
    public CinesenseNotification() {
        // Unlike the Builder, this leaves expiryTime at 0. toString then prints that as the epoch
        // date instead of a raw number.
        type = 0;
        expiryTime = 0;
    }

    /**
     * Copies an existing notification object to a new notification.
     *
     * @param notification The notification object to copy.
     */
    public CinesenseNotification(CinesenseNotification notification) {
        // Copies every public field, so a field added to the class must also be added here, in the
        // builder and in both parcel methods.
        type = notification.type;
        title = notification.title;
        message = notification.message;
        toastMessage = notification.toastMessage;
        toastLayoutType = notification.toastLayoutType;
        dialogLayoutType = notification.dialogLayoutType;
        iconId = notification.iconId;
        receivedTime = notification.receivedTime;
        expiryTime = notification.expiryTime;
        toastImage = notification.toastImage;
        dialogImage = notification.dialogImage;
        actionIntent = notification.actionIntent;
        toastView = notification.toastView;
        
        notificationClass = notification.notificationClass;
        priorityLevel = notification.priorityLevel;
        animationType = notification.animationType;
        containerType = notification.containerType;
        hasVoice = notification.hasVoice;
        actionCueMessage = notification.actionCueMessage;
        // Shallow copy: the avatar list, bitmaps, intent and remote views are the same object
        // references as in the source. Changing the list through one notification shows in the
        // other.
        avatarSequence = notification.avatarSequence;
    }

    /**
     * Constructs a new instance of the notification class from a Parcel.
     *
     * @param parcel A Parcel that contains a notification object.
     */
    public CinesenseNotification(Parcel parcel) {
        // Reads fields in exactly the order writeToParcel writes them, with no tags or lengths in
        // between. Any field added, removed or reordered on one side must change on the other in
        // the same place, or every later read picks up the wrong bytes.
        type = parcel.readInt();
        title = parcel.readString();
        message = parcel.readString();
        toastMessage = parcel.readString();
        try {
            // The string read here is always an enum constant name produced by writeToParcel,
            // which substitutes a default for null. An unrecognised name falls back to
            // SQUARE_IMG_LAYOUT instead of failing the whole read.
            toastLayoutType = LayoutType.valueOf(parcel.readString());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Toast LayoutType specified is invalid, defaulting to "
                    + LayoutType.SQUARE_IMG_LAYOUT);
            toastLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
        }
        try {
            dialogLayoutType = LayoutType.valueOf(parcel.readString());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "LayoutType specified is invalid, defaulting to "
                    + LayoutType.SQUARE_IMG_LAYOUT);
            dialogLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
        }
        try {
            iconId = PredefinedIcon.valueOf(parcel.readString());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "PredefinedIcon specified is invalid, defaulting to " + PredefinedIcon.NONE);
            iconId = PredefinedIcon.NONE;
        }
        expiryTime = parcel.readLong();
        receivedTime = parcel.readLong();
        // Each optional object is preceded by a presence flag written by writeToParcel. A non-zero
        // flag means the object's own parcel data follows directly.
        if (parcel.readInt() != 0) {
            try {
                // If the bitmap cannot be rebuilt, the error is logged and rethrown, since the
                // parcel position after a partial read is unknown.
                toastImage = Bitmap.CREATOR.createFromParcel(parcel);
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not create toast bitmap from parcel", e);
                throw e;
            }
        }
        if (parcel.readInt() != 0) {
            try {
                dialogImage = Bitmap.CREATOR.createFromParcel(parcel);
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not create dialog bitmap from parcel", e);
                throw e;
            }
        }
        if (parcel.readInt() != 0) {
            // A failure rebuilding the intent or remote views is not caught here and propagates
            // out of the constructor and CREATOR.
            actionIntent = Intent.CREATOR.createFromParcel(parcel);
        }

        if (parcel.readInt() != 0) {
            toastView = RemoteViews.CREATOR.createFromParcel(parcel);
        }

        // Fields read from here on sit after all the original fields and must stay in the same
        // order as the matching writes at the end of writeToParcel.
        if (parcel != null) {
            notificationClass = parcel.readInt();
            containerType = parcel.readInt();
            priorityLevel = parcel.readInt();
            animationType = parcel.readInt();
            hasVoice = parcel.readInt();
            actionCueMessage = parcel.readString();
            // The list is written only when it is non-null and non-empty. A null list and an empty
            // list both read back as the empty ArrayList this object is created with, so a round
            // trip never yields a null avatarSequence.
            if (parcel.readInt() != 0) {
                parcel.readStringList(avatarSequence);
            }
        }
    }

    /**
     * Flattens the notification object into a parcel.
     *
     * @param dest Parcel object to write the notification object into.
     * @param parcelableFlags Additional flags about how the notification object should be flattened.
     */
    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        // The write order here is the wire format read back by the Parcel constructor. Optional
        // objects (two bitmaps, the intent, the remote views and the avatar list) each come after
        // an int flag, 1 for present and 0 for absent. The extra int fields follow in the order
        // class, container, priority, animation, voice. Note that this differs from the order the
        // fields are declared in.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(toastMessage);
        // Substitutes the default on a local copy so that a null public field still writes a valid
        // enum name, and the object itself is not modified.
        LayoutType toastLayoutType = this.toastLayoutType;
        if (toastLayoutType == null) {
            toastLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
        }
        dest.writeString(toastLayoutType.name());
        LayoutType dialogLayoutType = this.dialogLayoutType;
        if (dialogLayoutType == null) {
            dialogLayoutType = LayoutType.SQUARE_IMG_LAYOUT;
        }
        dest.writeString(dialogLayoutType.name());
        PredefinedIcon iconId = this.iconId;
        if (iconId == null) {
            iconId = PredefinedIcon.NONE;
        }
        dest.writeString(iconId.name());
        dest.writeLong(expiryTime);
        dest.writeLong(receivedTime);
        if (toastImage != null) {
            dest.writeInt(1);
            toastImage.writeToParcel(dest, parcelableFlags);
        } else {
            dest.writeInt(0);
        }
        if (dialogImage != null) {
            dest.writeInt(1);
            dialogImage.writeToParcel(dest, parcelableFlags);
        } else {
            dest.writeInt(0);
        }
        if (actionIntent != null) {
            dest.writeInt(1);
            actionIntent.writeToParcel(dest, parcelableFlags);
        } else {
            dest.writeInt(0);
        }

        if (toastView != null) {
            dest.writeInt(1);
            // The remote views are written with flags 0, whatever parcelableFlags the caller
            // passed.
            toastView.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        dest.writeInt(notificationClass);
        dest.writeInt(containerType);
        dest.writeInt(priorityLevel);
        dest.writeInt(animationType);
        dest.writeInt(hasVoice);
        dest.writeString(actionCueMessage);
        // Null and empty are collapsed into the same 0 flag, and both come back as an empty list
        // on the reading side.
        if (avatarSequence != null && avatarSequence.size() > 0) {
            dest.writeInt(1);
            dest.writeStringList(avatarSequence);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the object on the receiving side,
     * so it must stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<CinesenseNotification> CREATOR = new Parcelable.Creator<CinesenseNotification>() {

        @Override
        public CinesenseNotification createFromParcel(Parcel source) {
            return new CinesenseNotification(source);
        }

        @Override
        public CinesenseNotification[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new CinesenseNotification[size];
        }

    };

    @Override
    public int describeContents() {
        // Reports no special content flags for this object.
        return 0;
    }

    /**
     * Keeps only the high byte of the type. For example, TYPE_ALERT_PROGRAM_REMINDER 0x0202 &
     * 0xFF00 = 0x0200, which is CLASS_ALERT. This value is computed from type and is independent
     * of the notificationClass field.
     */
    public int getTypeClass() {
        return (type & CLASS_MASK);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("CinesenseNotification {");
        b.append("type=");
        b.append(typeAsString(type));
        b.append(", title=");
        b.append(title);
        b.append(", message=");
        b.append(message);
        b.append(", toastMessage=");
        b.append(toastMessage);
        b.append(", toastLayoutType=");
        b.append(toastLayoutType);
        b.append(", dialogLayoutType=");
        b.append(dialogLayoutType);
        b.append(", iconId=");
        b.append(iconId);
        // Negative values such as EXPIRY_NEVER (-1) and EXPIRY_KEEP_CURRENT (-2) are printed as
        // plain numbers, since turning them into a Date would show a misleading moment just before
        // the epoch.
        if (expiryTime < 0) {
            b.append(", expires=");
            b.append(expiryTime);
        } else {
            b.append(", expires=");
            b.append(new Date(expiryTime));
        }
        // Same treatment as expiry: a negative received time is printed raw and a non-negative one
        // as a date.
        if (receivedTime < 0) {
            b.append(", receives=");
            b.append(receivedTime);
        } else {
            b.append(", receives=");
            b.append(new Date(receivedTime));
        }
        // Images and the intent are reported only as present or absent, so the string stays short
        // whatever their size.
        b.append(", haveToastImage=");
        b.append(toastImage != null);
        b.append(", haveDialogImage=");
        b.append(dialogImage != null);
        b.append(", haveActionIntent=");
        b.append(actionIntent != null);

        b.append(", notificationClass=");
        b.append(notificationClass);

        b.append(", priorityLevel=");
        b.append(priorityLevel);

        b.append(", animationType=");
        b.append(animationType);

        b.append(", containerType=");
        b.append(containerType);

        b.append(", hasVoice=");
        b.append(hasVoice);

        b.append(", actionCueMessage=");
        b.append(actionCueMessage);
        
        b.append(", haveToastView=");
        if (toastView != null) {
            // The remote views are described by their package and layout id. The id is printed in
            // hex after a literal "0x".
            b.append(toastView.getPackage())
                .append("/0x")
                .append(Integer.toHexString(toastView.getLayoutId()));

        } else {
            b.append("null");
        }
        b.append("}");
        return b.toString();
    }

    /**
     * Maps a type constant to a readable label for logging. Labels do not all follow one pattern;
     * some keep the "TYPE_" prefix.
     */
    public static String typeAsString(int type) {
        switch (type) {
            case TYPE_AD_WEB_LINK:
                return "AD_WEB_LINK";
            case TYPE_AD_MESSAGE_ONLY:
                return "AD_MESSAGE_ONLY";

            case TYPE_GENERIC_MESSAGE:
                return "TYPE_GENERIC_MESSAGE";
            case TYPE_MESSAGE_WEAR_3D_GLASSES:
                return "MESSAGE_WEAR_3D_GLASSES";
            case TYPE_MESSAGE_WEATHER:
                return "MESSAGE_WEATHER";
            case TYPE_MESSAGE_SPECIAL_DATE:
                return "MESSAGE_SPECIAL_DATE";
            case TYPE_MESSAGE_SYSTEM_ALERT:
                return "TYPE_SYSTEM_ALERT";
                
            case TYPE_RECOMMENDATION_MOVIES:
                return "RECOMMENDATION_MOVIES";
            case TYPE_RECOMMENDATION_APPS:
                return "RECOMMENDATION_APPS";
            case TYPE_RECOMMENDATION_GAMES:
                return "RECOMMENDATION_GAMES";
            case TYPE_RECOMMENDATION_MEMBER_CENTER:
                return "RECOMMENDATION_MEMBER_CENTER";
                
            case TYPE_TIP_SILO_FEATURE:
                return "TIP_SILO_FEATURE";
            case TYPE_TIP_SILO_FEATURE_SHOW_ALWAYS:
                return "TIP_SILO_FEATURE_SHOW_ALWAYS";
            case TYPE_TIP_QR_CODE_DETECTED:
                return "TIP_QR_CODE_DETECTED";
            case TYPE_TIP_GENERAL_CASE:
                return "TIP_GENERAL_CASE";
            case TYPE_TIP_SPECIAL_CASE:
                return "TIP_SPECIAL_CASE";
            case TYPE_TIP_SYSTEM_HINT:
                return "TIP_SYSTEM_HINT";
            case TYPE_TIP_FEATURE_SMARTSENSE_CENTER:
                return "TYPE_TIP_FEATURE_SMARTSENSE_CENTER";
            case TYPE_TIP_FEATURE_MEMBER_CENTER:
                return "TYPE_TIP_FEATURE_MEMBER_CENTER";
            case TYPE_TIP_FEATURE_CALENDAR_REMINDER:
                return "TYPE_TIP_FEATURE_CALENDAR_REMINDER";
                
            case TYPE_ALERT_ANDROID_NATIVE:
                return "ALERT_ANDROID_NATIVE";
            case TYPE_ALERT_DEVICE_FOUND:
                return "ALERT_DEVICE_FOUND";
            case TYPE_ALERT_PROGRAM_REMINDER:
                return "ALERT_PROGRAM_REMINDER";
            case TYPE_ALERT_SYSTEM_UPDATE:
                return "ALERT_SYSTEM_UPDATE";
            case TYPE_ALERT_MAIN_SYSTEM_UPDATE:
                return "ALERT_MAIN_SYSTEM_UPDATE";
            case TYPE_ALERT_SYSTEM:
                return "TYPE_ALERT_SYSTEM";
            case TYPE_ALERT_LIVE_INPUT_DETECTED:
                return "ALERT_LIVE_INPUT_DETECTED";

            case TYPE_CONTENT_DETECTION_NEW_CONTENT_FOUND:
                return "CONTENT_DETECTION_NEW_CONTENT_FOUND";

            case TYPE_IMMEDIATE_ACTION_CALENDAR:
                return "IMMEDIATE_ACTION_CALENDAR";
            case TYPE_IMMEDIATE_ACTION_DEVICE_FOUND:
                return "IMMEDIATE_ACTION_DEVICE_FOUND";
            case TYPE_IMMEDIATE_ACTION_INPUT_SOURCE_DETECTED:
                return "IMMEDIATE_ACTION_INPUT_SOURCE_DETECTED";
            case TYPE_IMMEDIATE_ACTION_NO_NETWORK_CONNECTION_APP:
                return "IMMEDIATE_ACTION_NO_NETWORK_CONNECTION_APP";
            case TYPE_IMMEDIATE_ACTION_PERSONALIZATION_TOAST:
                return "IMMEDIATE_ACTION_PERSONALIZATION_TOAST";

            case TYPE_SMART_REMINDER_PERSONAL_CONTENT_RECOMMENDATION:
                return "SMART_REMINDER_PERSONAL_CONTENT_RECOMMENDATION";
            case TYPE_SMART_REMINDER_INFREQUENTLY_USED_APP:
                return "SMART_REMINDER_INFREQUENTLY_USED_APP";
            case TYPE_SMART_REMINDER_LOW_STORAGE:
                return "SMART_REMINDER_LOW_STORAGE";
            case TYPE_SMART_REMINDER_EXPRESS_KEY_REMAP:
                return "SMART_REMINDER_EXPRESS_KEY_REMAP";
            case TYPE_SMART_REMINDER_EXTREME_WEATHER_ALERT:
                return "SMART_REMINDER_EXTREME_WEATHER_ALERT";
                
            case TYPE_SMART_SETTINGS_AUTO_SWITCH_AUDIO_OUTPUT:
                return "SMART_SETTINGS_AUTO_SWITCH_AUDIO_OUTPUT";
            case TYPE_SMART_SETTINGS_AUTOMATIC_ADJUST:
                return "SMART_SETTINGS_AUTOMATIC_ADJUST";
            case TYPE_SMART_SETTINGS_MEMORY_OPTIMIZATION:
                return "SMART_SETTINGS_MEMORY_OPTIMIZATION";

            case TYPE_INFORMATIONAL_REMINDER_LATE_NIGHT_REST:
                return "INFORMATIONAL_REMINDER_LATE_NIGHT_REST";
            case TYPE_INFORMATIONAL_REMINDER_LATE_NIGHT_VOLUME:
                return "INFORMATIONAL_REMINDER_LATE_NIGHT_VOLUME";
            case TYPE_INFORMATIONAL_REMINDER_LONG_TIME_WATCH:
                return "INFORMATIONAL_REMINDER_LONG_TIME_WATCH";
            case TYPE_INFORMATIONAL_REMINDER_PARENTAL_CONTROL_WATCH:
                return "INFORMATIONAL_REMINDER_PARENTAL_CONTROL_WATCH";
                
            case TYPE_AUDIO_REMINDER_PARENTAL_CONTROL_TIMEOUT:
                return "AUDIO_REMINDER_PARENTAL_CONTROL_TIMEOUT";
            default:
                // Any value without a case here is shown in hex without a "0x" prefix. For
                // example, 0x0999 gives "UNKNOWN TYPE:999".
                return "UNKNOWN TYPE:" + Integer.toHexString(type);
        }
    }

    /**
     * Builder class for {@link CinesenseNotification}. Can be used to easily build notifications in
     * a single function chain.
     */
    public static class Builder {
        /**
         * One minute: 60 * 1000 ms. Added to the current time to get the default expiry.
         */
        private static final long DEFAULT_NOTIFICATION_PERIOD_MILLIS = 60000;

        private int mType = 0;
        private String mTitle;
        private String mMessage;
        private String mToastMessage;
        /**
         * The defaults come from the helper methods below, so they match the fallbacks the setters
         * use for null arguments.
         */
        private LayoutType mToastLayoutType = getDefaultLayoutType();
        private LayoutType mDialogLayoutType = getDefaultLayoutType();
        private PredefinedIcon mIconId = getDefaultPredefinedIcon();
        /**
         * The default expiry and received times are computed once, when the Builder is created,
         * not when getNotification is called. A builder kept for a while produces notifications
         * whose expiry is already in the past.
         */
        private long mExpiryTime = getDefaultExpiryTime();
        private long mReceivedTime = getDefaultReceivedTime();
        private Bitmap mToastImage;
        private Bitmap mDialogImage;
        private Intent mActionIntent;
        private RemoteViews mToastView;
        private int mNotificationClass = getDefaultNotificationClass();
        private int mPriorityLevel = getDefaultPriorityLevel();
        private int mAnimationType = getDefaultAnimationType();
        private int mContainerType = getDefaultContainerType();
        private int mHasVoice = getDefaultHasVoice();
        private String mActionCueMessage;
        private List<String> mAvatarSequence;

        /**
         * For example, a builder created at time T ms gets an expiry of T + 60000.
         */
        private static long getDefaultExpiryTime() {
            return new Date().getTime() + DEFAULT_NOTIFICATION_PERIOD_MILLIS;
        }

        private static long getDefaultReceivedTime() {
            return new Date().getTime();
        }

        private static LayoutType getDefaultLayoutType() {
            return LayoutType.SQUARE_IMG_LAYOUT;
        }

        private static PredefinedIcon getDefaultPredefinedIcon() {
            return PredefinedIcon.NONE;
        }

        private static int getDefaultPriorityLevel() {
            return 0;
        }

        private static int getDefaultAnimationType() {
            return 0;
        }

        private static int getDefaultNotificationClass() {
            return 0;
        }

        private static int getDefaultContainerType() {
            return 0;
        }

        private static int getDefaultHasVoice() {
            return 0;
        }

        /**
         * Sets the type of the notification
         *
         * @param type One of the {@link CinesenseNotification}.TYPE* constants
         * @return This Builder object to allow for function chaining
         */
        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        /**
         * Sets the title of the notification
         *
         * @param title The string to show as the title
         * @return This Builder object to allow for function chaining
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Sets the message of the notification
         *
         * @param message The string to show as the message
         * @return This Builder object to allow for function chaining
         */
        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Sets the toast message of the notification toast
         *
         * @param message The string to show as the message
         * @return This Builder object to allow for function chaining
         */
        public Builder setToastMessage(String message) {
            this.mToastMessage = message;
            return this;
        }

        /**
         * Sets the identifier for a predefined icon to show on the remote view for the notification
         *
         * @see PredefinedIcon
         * @param iconId the id of the icon to show
         * @return This Builder object to allow for function chaining
         */
        public Builder setPredefinedIcon(PredefinedIcon iconId) {
            // A null icon is replaced by NONE so that built notifications never carry a null icon.
            if (iconId == null) {
                iconId = getDefaultPredefinedIcon();
            }
            this.mIconId = iconId;
            return this;
        }

        /**
         * Sets the layout type to use for the notification toast
         *
         * @see LayoutType
         * @param layoutType the layout type for the notification toast
         * @return This Builder object to allow for function chaining
         */
        public Builder setToastLayoutType(LayoutType layoutType) {
            // A null layout is replaced by SQUARE_IMG_LAYOUT, the same default used when reading
            // from and writing to a parcel.
            if (layoutType == null) {
                layoutType = getDefaultLayoutType();
            }
            this.mToastLayoutType = layoutType;
            return this;
        }

        /**
         * Sets the layout type to use for the notification dialog
         *
         * @see LayoutType
         * @param layoutType the layout type for the notification
         * @return This Builder object to allow for function chaining
         */
        public Builder setDialogLayoutType(LayoutType layoutType) {
            if (layoutType == null) {
                layoutType = getDefaultLayoutType();
            }
            this.mDialogLayoutType = layoutType;
            return this;
        }

        /**
         * Expiry time of this notification
         *
         * @param expiryTime The time at which this notification is no longer valid.
         * @return This Builder object to allow for function chaining
         */
        public Builder setExpiryTime(Date expiryTime) {
            // A null Date falls back to the current time plus one minute, evaluated at the moment
            // this setter is called.
            this.mExpiryTime = expiryTime != null ? expiryTime.getTime()
                    : getDefaultExpiryTime();
            return this;
        }

        /**
         * Expiry time of this notification.
         *
         * @param expiryTime The time at which this notification is no longer valid, specified as
         *                   milliseconds since January 1, 1970 UTC.
         * @return This Builder object to allow for function chaining
         */
        public Builder setExpiryTime(long expiryTime) {
            // Stored as given, with no check, so the negative EXPIRY_NEVER and EXPIRY_KEEP_CURRENT
            // values pass through unchanged.
            this.mExpiryTime = expiryTime;
            return this;
        }

        /**
         * Received time of this notification
         *
         * @param receivedTime The time at which this notification is received
         * @return This Builder object to allow for function chaining
         */
        public Builder setReceivedTime(Date receivedTime) {
            // A null Date falls back to the current time at the moment this setter is called.
            this.mReceivedTime = receivedTime != null ? receivedTime.getTime()
                    : getDefaultReceivedTime();
            return this;
        }

        /**
         * Received time of this notification
         *
         * @param receivedTime The time at which this notification received
         * @return This Builder object to allow for function chaining
         */
        public Builder setReceivedTime(long receivedTime) {
            this.mReceivedTime = receivedTime;
            return this;
        }

        /**
         * Sets the image to be displayed in the toast.
         *
         * @param image The image to display
         * @return This Builder object to allow for function chaining
         */
        public Builder setToastImage(Bitmap image) {
            this.mToastImage = image;
            return this;
        }

        /**
         * Sets the image to be displayed in the dialog.
         *
         * @param image The image to display
         * @return This Builder object to allow for function chaining
         */
        public Builder setDialogImage(Bitmap image) {
            this.mDialogImage = image;
            return this;
        }

        /**
         * Sets the intent to invoke when the user clicks on the action portion of the notification
         *
         * @param actionIntent The intent to invoke on click
         * @return This Builder object to allow for function chaining
         */
        public Builder setActionIntent(Intent actionIntent) {
            this.mActionIntent = actionIntent;
            return this;
        }

        /**
         * Sets remoteview for the toast.
         *
         * @param view Remoteview to display
         * @return This Builder object to allow for function chaining
         */
        public Builder setToastView(RemoteViews view) {
            // The remote views are carried as given and are written to the parcel only when
            // non-null.
            mToastView = view;
            return this;
        }

        /**
         * Not checked against the type's class from getTypeClass(); both values are kept as given.
         */
        public Builder setNotificationClass(int notificationClass) {
            mNotificationClass = notificationClass;
            return this;
        }

        public Builder setPriorityLevel(int priorityLevel) {
            mPriorityLevel = priorityLevel;
            return this;
        }

        public Builder setAnimationType(int animationType) {
            mAnimationType = animationType;
            return this;
        }

        public Builder setContainerType(int containerType) {
            mContainerType = containerType;
            return this;
        }

        /**
         * Kept as an int, not a boolean, and written to the parcel as given without a range check.
         */
        public Builder setHasVoice(int hasVoice) {
            mHasVoice = hasVoice;
            return this;
        }

        public Builder setActionCue(String actionCue) {
            mActionCueMessage = actionCue;
            return this;
        }

        /**
         * Keeps the caller's list reference instead of copying it. Passing null gives a
         * notification with a null list, which writes as absent.
         */
        public Builder setAvatarSequence(List<String> avatarList) {
            mAvatarSequence = avatarList;
            return this;
        }
        /**
         * Builds and returns the notification
         *
         * @return a notification
         */
        public CinesenseNotification getNotification() {
            // Every call creates a new notification but hands it the builder's own references. The
            // avatar list is not copied, so later changes to the list passed in are seen by each
            // notification built from it.
            CinesenseNotification notification = new CinesenseNotification();
            notification.type = this.mType;
            notification.title = this.mTitle;
            notification.message = this.mMessage;
            notification.toastMessage = this.mToastMessage;
            notification.toastLayoutType = this.mToastLayoutType;
            notification.dialogLayoutType = this.mDialogLayoutType;
            notification.iconId = this.mIconId;
            notification.expiryTime = this.mExpiryTime;
            notification.receivedTime = this.mReceivedTime;
            notification.toastImage = this.mToastImage;
            notification.dialogImage = this.mDialogImage;
            notification.actionIntent = this.mActionIntent;
            notification.toastView = this.mToastView;
            
            notification.notificationClass = this.mNotificationClass;
            notification.priorityLevel = this.mPriorityLevel;
            notification.animationType = this.mAnimationType;
            notification.containerType = this.mContainerType;
            notification.hasVoice = this.mHasVoice;
            notification.actionCueMessage = this.mActionCueMessage;
            // Stays null if setAvatarSequence was never called. This replaces the empty list the
            // constructor created, and writeToParcel handles it by writing the 0 flag.
            notification.avatarSequence = this.mAvatarSequence;
            return notification;
        }
    }

}
