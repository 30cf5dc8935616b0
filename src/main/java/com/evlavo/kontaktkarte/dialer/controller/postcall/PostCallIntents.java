/*
 * Writes and reads the extras of post-call overlay intents and routes a received intent by its
 * action. createPostCallIntent and putPostCallType build the intent. dispatch sends a start intent
 * to onIntentReceived, a timed one to onPostCallTypeReceived and a stop one to close, and ignores
 * any other action. createPostCallData turns the extras into PostCallData through
 * NumberDataProvider, with defaults for missing values.
 */
package com.evlavo.kontaktkarte.dialer.controller.postcall;

import android.content.Context;
import android.content.Intent;

import com.evlavo.kontaktkarte.dialer.model.CallLogType;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;

import de.evlavo.cdand.util.PhoneNumberUtil;

/**
 * The extras contract of the post-call overlay intents (phoneNumber, callType, duration,
 * starttime, openedBy, openType, openNotification) and their dispatch by action.
 */
public final class PostCallIntents {
    public static final String ACTION_START = "com.evlavo.kontaktkarte.dialer.START_POSTCALL_OVERLAY";
    public static final String ACTION_TIMED = "com.evlavo.kontaktkarte.dialer.START_TIMEDPOSTCALL_OVERLAY";
    public static final String ACTION_STOP = "com.evlavo.kontaktkarte.dialer.STOP_POSTCALL_OVERLAY";

    private PostCallIntents() {
    }

    /**
     * An implicit intent kept inside the app; a new task, replacing an overlay that still shows.
     */
    public static Intent createPostCallIntent(Context context, String phoneNumber) {
        Intent intent = new Intent();
        // This limits resolution to this app's components; the intent names no action or class
        // yet, so the caller must add one before starting it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("phoneNumber", phoneNumber);
        // With NEW_TASK, CLEAR_TASK ends the activities already in the target task, so an overlay
        // still showing is replaced.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static void putPostCallType(Intent intent, PostCallType postCallType) {
        intent.putExtra("openType", postCallType);
    }

    public static void dispatch(Intent intent, PostCallScreen screen) {
        // A null action matches none of the constants, so the intent is ignored.
        String action = intent.getAction();
        if (ACTION_START.equals(action)) {
            screen.onIntentReceived(intent);
        } else if (ACTION_TIMED.equals(action)) {
            screen.onPostCallTypeReceived(intent);
        } else if (ACTION_STOP.equals(action)) {
            screen.close();
        }
    }

    public static String getPhoneNumber(Intent intent) {
        return intent.getStringExtra("phoneNumber");
    }

    public static PostCallData createPostCallData(Intent intent, NumberDataProvider provider) {
        String number = getPhoneNumber(intent);
        // When normalization yields null, the raw number is used; a missing callType is null, and
        // a missing duration or starttime is 0.
        String normalized = PhoneNumberUtil.normalizeIfPossible(number);
        return provider.createPostCallNumberData(
                (CallLogType) intent.getSerializableExtra("callType"),
                intent.getIntExtra("duration", 0), intent.getLongExtra("starttime", 0L),
                getPostCallType(intent), normalized != null ? normalized : number);
    }

    public static boolean isInitialOpen(Intent intent) {
        return intent.getBooleanExtra("openNotification", false);
    }

    /**
     * "openedBy" is written as an int (0 = receiver, 1 = notification); null when it is missing.
     */
    public static PostCallSource getSource(Intent intent) {
        int openedBy = intent.getIntExtra("openedBy", -1);
        // For example, a missing extra reads -1 and gives null, 1 gives NOTIFICATION, and 2 gives
        // null because there are only two values.
        if (openedBy < 0 || openedBy >= PostCallSource.values().length) {
            return null;
        }
        return PostCallSource.values()[openedBy];
    }

    public static PostCallType getPostCallType(Intent intent) {
        PostCallType type = (PostCallType) intent.getSerializableExtra("openType");
        // A missing openType falls back to DEFAULT, which PostCallHandler treats as closing the
        // overlay.
        return type != null ? type : PostCallType.DEFAULT;
    }
}
