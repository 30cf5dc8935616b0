/*
 * Exposes SDK state and request operations to callers through static and instance methods.
 * Configuration values come from the AdConfigLoader singleton, and session data comes from
 * InfoProvider. Event handlers and callbacks live in the Registry singleton. Request2 accessors
 * read the request's meta and info objects. Methods that take a List<Object> unpack positional
 * arguments with getArg, so a wrong argument type raises ClassCastException before any side effect
 * happens.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class SdkBridge extends ArgReader {
    private static char[] encodedChars = {};
    private static long xorKey = -7820882400671654410L;

    public static JSONObject getAdQualityConfig() {
        return AdConfigLoader.getInstance().getConfig().getAdQualityConfig();
    }

    private static SessionInfo getSessionInfo() {
        return InfoProvider.getInstance().getSessionInfo();
    }

    public static double getSampleRate() {
        return AdConfigLoader.getInstance().getSampleRate();
    }

    public static JSONObject getUserConfig() {
        return AdConfigLoader.getInstance().getConfig().getUserConfig();
    }

    public static boolean isEnabled() {
        return AdConfigLoader.getInstance().isEnabled();
    }

    public static boolean isReady() {
        return AdConfigLoader.getInstance().isReady();
    }

    public static String getAppKey() {
        return AdConfigLoader.getInstance().getConfig().getAppKey();
    }

    public static JSONObject getDeviceJson() {
        return JsonParsers.parseDeviceJson(AdConfigLoader.getInstance().getDeviceJson());
    }

    public static String getRequestId(Request2 request2) {
        return request2.getMeta().getId();
    }

    public static String getRequestUrl(Request2 request2) {
        return request2.getInfo().getUrl();
    }

    public static String getRequestPayload(Request2 request2) {
        return request2.getInfo().getPayload();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static Object logEvent(List<Object> list) {
        // Records the first argument as a string under a label produced by decryptChars.
        Trace.record(decryptChars((char) ExpandableListView.getPackedPositionType(0L), KeyEvent.getDeadChar(0, 0), ExpandableListView.getPackedPositionType(0L) + 12).intern(), (String) getArg(list, 0, String.class));
        return null;
    }

    public static String getAdTypeName(List<Object> list) {
        // Maps the integer argument through ISAdQualityAdType.fromInt and lowercases the enum name
        // using the default locale.
        return ISAdQualityAdType.fromInt(((Integer) getArg(list, 0, Integer.class)).intValue()).name().toLowerCase();
    }

    public static String getRequestType(Request2 request2) {
        return request2.getInfo().getType();
    }

    public static Object sendRequest(Request2 request2, List<Object> list) {
        // Both arguments are type-checked by getArg before execute runs. The method always returns
        // null.
        request2.execute((String) getArg(list, 0, String.class), (JSONObject) getArg(list, 1, JSONObject.class));
        return null;
    }

    // Decodes a string from the embedded character table, XOR-ing each char with a position-dependent key.
    private static String decryptChars(char c, int offset, int length) {
        synchronized (CharDecoder.lock) {
            char[] result = new char[length];
            CharDecoder.counter = 0;
            while (true) {
                int i = CharDecoder.counter;
                if (i >= length) {
                    return new String(result);
                }
                // The key is the position times xorKey, truncated to a char. At position 0 the
                // product is 0, so only c is XORed with the table char. The lock serializes use of
                // the shared CharDecoder.counter.
                result[i] = (char) ((int) (encodedChars[offset + i] ^ (i * xorKey) ^ c));
                CharDecoder.counter = i + 1;
            }
        }
    }

    public final Object dispatchEvent(List<Object> list) {
        String str = (String) getArg(list, 0, String.class);
        // Yields an empty list when the second element is missing or is not a List, and null when
        // that element is null.
        List<Object> listArg = getListArg(list, 1);
        EventHandler eventHandler = Registry.getInstance().getEventHandler();
        // When no handler is registered, the event is dropped and null is returned, just as it is
        // after successful handling.
        if (eventHandler == null) {
            return null;
        }
        eventHandler.handle(str, listArg);
        return null;
    }

    public static JSONObject getExtras(Request2 request2) {
        return request2.getExtrasJson();
    }

    public final Object registerCallback(final Request2 request2, List<Object> list, final Callback callback) {
        // A null first argument registers nothing.
        Listener listener = (Listener) getArg(list, 0, Listener.class);
        if (listener == null) {
            return null;
        }
        request2.addListener(new Listener() {
            @Override
            public final void onEvent(String str) {
                // On any event, the callback is removed from the Registry under this request's id,
                // so it is unregistered once the request reports back.
                Registry.getInstance().rm(callback, request2.getId());
            }
        });
        return null;
    }

    public static EventDispatcher createEventDispatcher() {
        return new EventDispatcher();
    }

    public static ConfigStore createConfigStore() {
        return new ConfigStore();
    }

    public static CallbackRegistry createCallbackRegistry() {
        return new CallbackRegistry();
    }

    public static EventQueue createEventQueue() {
        return new EventQueue();
    }

    public static long getTimestamp() {
        return Clock2.now();
    }

    public static JSONObject getDeviceInfoJson() {
        // The session is fetched once so that all four fields come from the same SessionInfo
        // object.
        SessionInfo sessionInfo = getSessionInfo();
        return JsonParsers.buildSessionJson(sessionInfo.getId(), sessionInfo.getName(), sessionInfo.getTimestamp(), sessionInfo.getCount());
    }

    public static Object getRequestInfo(Request2 request2) {
        return request2.getInfo();
    }

    public static Activity getCurrentActivity() {
        return ActivityHolder.getInstance().getCurrentActivity();
    }

    public static Object getConfigValue(List<Object> list) {
        return AdConfigLoader.getInstance().getConfig().getValue((String) getArg(list, 0, String.class));
    }

    public static String getRequestName(Request2 request2) {
        return request2.getInfo().getName();
    }

    public static Object getContext(Request2 request2) {
        return request2.getContext();
    }

    public static long getSessionTimestamp() {
        // Fetches the session again on each call instead of reusing an earlier SessionInfo.
        return getSessionInfo().getTimestamp();
    }
}
