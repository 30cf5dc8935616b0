/*
 * Exposes accessors on ad objects and resolves ad-related classes by name through the
 * NetworkBridge contract. getHandlers builds a map from decoded names to handlers; each handler
 * casts its first argument and forwards it to a public static accessor, which in turn calls a
 * private reader that invokes the getter on the ad object. resolveClass looks a name up by hash
 * code and then confirms it with an equality check against a decoded name, while getServiceKey and
 * getBaseKey read a string field reflectively and split it. Every method steps the shared static
 * counters opIndex and lastOp modulo 128, and their parity picks which branch runs, so a call's
 * outcome depends on the calls made before it. Both string decoders hold static locks because they
 * step shared position fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdAppInfo;
import unnamed.AdData;
import unnamed.AdDisplayConfig;
import unnamed.AdPlacementInfo;
import unnamed.AdSessionConfig;
import unnamed.AdCacheStore;
import unnamed.AdFormatResolver;
import unnamed.AdImpressionTracker;
import unnamed.AdLoadCallback;
import unnamed.AdMediaLoader;
import unnamed.AdNetworkInfo;
import unnamed.AdRequestListener;
import unnamed.AdRewardHandler;
import unnamed.AdReportSender;
import unnamed.AdServiceKeys;
import unnamed.AdSettingsProvider;
import unnamed.AdConfigLoader;
import unnamed.AdTimeoutPolicy;
import unnamed.AdTrackingEvent;
import unnamed.AdWebViewClient;
import unnamed.VungleFeedAdapter;

/**
 * Registry of handlers keyed by decoded function names, plus a lookup of classes by decoded name.
 */
public final class AdFunctionRegistry extends NetworkBridge {
    // Counters stepped on each call; their parity selects between branches.
    private static int opIndex = 1;
    /**
     * Starts at 0 while opIndex starts at 1; each update in this class sets one counter to the
     * other plus an odd constant modulo 128, so both stay in 0..127 and each step flips parity
     * relative to the other counter.
     */
    private static int lastOp = 0;

    // Tables and switches used by the two string decoders below.
    private static char[] alphabet = {};
    /**
     * Read only by decodeWithTable: with reversePass set, the byte text is used; otherwise this
     * flag chooses the char text over the int indices.
     */
    private static boolean forwardPass = true;
    private static boolean reversePass = true;
    /**
     * Subtracted from every table entry that decodeWithTable looks up; for example, an entry of
     * 100 becomes char code 49.
     */
    private static int rotation = 51;
    private static char[] keyTable = {};

    /**
     * The name is only passed to NetworkBridge.
     */
    public AdFunctionRegistry(String name) {
        super(name);
    }

    @Override
    public final Map<String, NetworkBridge.Handler> getHandlers() {
        // A new map is built on each call, so changes a caller makes to it do not carry over to
        // later calls.
        Map<String, NetworkBridge.Handler> map = new HashMap<>();
        // Each handler ignores the CallContext and reads only list.get(0), cast to the accessor's
        // parameter type, so an argument of another type throws ClassCastException.
        map.put(decodeText("", new int[]{}, true).intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.adUnitOf((AdData) list.get(0));
            }
        });
        map.put(decodeWithTable(127 - TextUtils.indexOf("", "", 0), null, null, "").intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.appIdOf((AdAppInfo) list.get(0));
            }
        });
        // Process ids below 2^22 shift to 0, which gives an offset of 127.
        map.put(decodeWithTable((android.os.Process.myPid() >> 22) + 127, null, null, "").intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.urlOf((AdData.AdUrl) list.get(0));
            }
        });
        map.put(decodeText("", new int[]{}, true).intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.campaignOf((AdData.AdUnit) list.get(0));
            }
        });
        map.put(decodeText("", new int[]{}, true).intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.referenceIdOf((AdPlacementInfo) list.get(0));
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The three-way comparison maps the thread CPU time to -1, 0 or 1, so the offset passed is
        // 125, 126 or 127.
        map.put(decodeWithTable((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null, "").intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.templateSettingsOf((AdData.AdUnit) list.get(0));
            }
        });
        map.put(decodeText("", new int[]{}, false).intern(), new NetworkBridge.Handler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return AdFunctionRegistry.isRewardedVideo((AdPlacementInfo) list.get(0));
            }
        });
        // The counter step after the map is filled decides the exit: only an even sum reaches the
        // return.
        int i = opIndex + 67;
        lastOp = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return map;
    }

    @Override
    public final String getServiceKey() {
        // Parity of lastOp + 3 picks which decoded field name is read from AdServiceKeys.
        int i = lastOp + 3;
        opIndex = i % 128;
        try {
            if (i % 2 == 0) {
                // Group 1 packs to 1 << 32, which is greater than 1, so the comparison yields 1
                // and the offset is 76 / 1 = 76.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
                return ReflectionHub.getInstance().getReflector().readField(AdServiceKeys.class, decodeWithTable(76 / (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1), null, null, "").intern());
            }
            // Group 0 packs to 0, so the comparison yields 0 and the offset is 127.
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            return ReflectionHub.getInstance().getReflector().readField(AdServiceKeys.class, decodeWithTable(127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), null, null, "").intern());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getBaseKey() {
        lastOp = (opIndex + 65) % 128;
        String str;
        try {
            // If getServiceKey returned null, split throws and the catch below returns null;
            // otherwise this returns the part before the first match of the decoded separator,
            // which split treats as a regular expression.
            str = getServiceKey().split(decodeText("", new int[]{}, false).intern())[0];
        } catch (Throwable e) {
            return null;
        }
        // Counters are stepped only after a successful split, and the parity of opIndex + 23
        // decides whether str is returned.
        int i = opIndex + 23;
        lastOp = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    @Override
    public final Class resolveClass(String name) {
        // The hash code selects a case and equals then confirms the exact name, so a different
        // string with the same hash still gets null; a null name throws NullPointerException here
        // because this method has no try.
        switch (name.hashCode()) {
            case -1836618638: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Uptime is positive once the device has been up for any time, so the comparison
                // yields 1 and the offset is 127.
                if (name.equals(decodeWithTable((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                    return AdActivity.class;
                }
                return null;
            }
            case -1791176561:
                if (name.equals(decodeText(null, new int[]{}, true).intern())) {
                    return AdSettingsProvider.class;
                }
                return null;
            case -1560947009:
                if (name.equals(decodeText("", new int[]{}, true).intern())) {
                    return com.vungle.ads.a.class;
                }
                return null;
            case -1494265129:
                // A match breaks out of the switch instead of returning, so this name resolves to
                // VungleActivity after lastOp is stepped.
                if (name.equals(decodeWithTable(127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, "").intern())) {
                    lastOp = (opIndex + 111) % 128;
                    break;
                }
                return null;
            case -1435839138:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdTimeoutPolicy.class;
                }
                return null;
            case -1179107681:
                if (name.equals(decodeWithTable(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
                    return AdNetworkInfo.class;
                }
                return null;
            case -609786639:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    // Even when the name matches, the parity of lastOp + 13 decides between null
                    // and AdSessionConfig.
                    int i = lastOp + 13;
                    opIndex = i % 128;
                    if (i % 2 == 0) {
                        return null;
                    }
                    return AdSessionConfig.class;
                }
                return null;
            case -498709917:
                if (name.equals(decodeWithTable(127 - (KeyEvent.normalizeMetaState(0) + 0), null, null, "").intern())) {
                    lastOp = (opIndex + 35) % 128;
                    return AdImpressionTracker.class;
                }
                return null;
            case -498060603:
                if (name.equals(decodeText("", new int[]{}, true).intern())) {
                    return AdPlacementInfo.class;
                }
                return null;
            case -486531311:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    opIndex = (lastOp + 31) % 128;
                    return AdLoadCallback.class;
                }
                return null;
            case -393802555:
                if (name.equals(decodeText(null, new int[]{}, true).intern())) {
                    return AdDisplayConfig.class;
                }
                return null;
            case -43797322:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdData.AdUrl.class;
                }
                return null;
            case 307971376:
                if (name.equals(decodeWithTable((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null, "").intern())) {
                    opIndex = (lastOp + 91) % 128;
                    return AdFormatResolver.class;
                }
                return null;
            case 320151695:
                if (name.equals(decodeText(null, new int[]{}, true).intern())) {
                    int i = lastOp + 55;
                    opIndex = i % 128;
                    if (i % 2 == 0) {
                        return null;
                    }
                    return AdRequestListener.class;
                }
                return null;
            case 324239304:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdMediaLoader.class;
                }
                return null;
            case 389759008:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    opIndex = (lastOp + 59) % 128;
                    return AdTrackingEvent.class;
                }
                return null;
            case 484680813:
                if (name.equals(decodeWithTable((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern())) {
                    return VungleFeedAdapter.class;
                }
                return null;
            case 870529955:
                if (name.equals(decodeText("", new int[]{}, true).intern())) {
                    return AdAppInfo.class;
                }
                return null;
            case 961844241: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // A positive timeout makes the comparison 1, so the offset is 128 - 1 = 127.
                if (name.equals(decodeWithTable(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern())) {
                    return com.vungle.ads.a.class;
                }
                return null;
            }
            case 989853769:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdActivity.class;
                }
                return null;
            case 1205766784: {
                float maxVolume = AudioTrack.getMaxVolume();
                // A positive maximum volume makes the comparison 1, giving offset 127; a match
                // breaks to the shared VungleActivity return.
                if (name.equals(decodeWithTable((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 126, null, null, "").intern())) {
                    break;
                }
                return null;
            }
            case 1208038126: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeWithTable(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, null, "").intern())) {
                    // As in the other counter-gated cases, an even lastOp + 55 returns null for a
                    // matching name.
                    int i = lastOp + 55;
                    opIndex = i % 128;
                    if (i % 2 == 0) {
                        return null;
                    }
                    return AdRewardHandler.class;
                }
                return null;
            }
            case 1442693170:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdCacheStore.class;
                }
                return null;
            case 1505622627: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(decodeWithTable((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                    return AdReportSender.class;
                }
                return null;
            }
            case 1839869899:
                if (name.equals(decodeWithTable(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern())) {
                    return AdData.class;
                }
                return null;
            case 1853648591:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    return AdConfigLoader.class;
                }
                return null;
            case 1930966324:
                if (name.equals(decodeText("", new int[]{}, false).intern())) {
                    int i = lastOp + 73;
                    opIndex = i % 128;
                    if (i % 2 == 0) {
                        return null;
                    }
                    return AdWebViewClient.class;
                }
                return null;
            case 1982630644:
                // Group 0 packs to 0 on both calls, so the comparison yields 0 and the offset is
                // 127.
                if (name.equals(decodeWithTable((ExpandableListView.getPackedPositionForGroup(0) > 0L ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : -1)) + 127, null, null, "").intern())) {
                    return com.vungle.ads.b.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only from the two cases that break out of the switch.
        return VungleActivity.class;
    }

    /**
     * Backs the first handler; readAdUnit updates the counters between the two steps shown here,
     * so the final values depend on both methods.
     */
    public static AdData.AdUnit adUnitOf(AdData adData) {
        opIndex = (lastOp + 77) % 128;
        AdData.AdUnit adUnit = readAdUnit(adData);
        lastOp = (opIndex + 65) % 128;
        return adUnit;
    }

    /**
     * Returns only when opIndex + 95 is even, meaning opIndex is odd; readAppId then sees opIndex
     * + 57 as even as well. For example, with opIndex 1: lastOp becomes 96, readAppId sets lastOp
     * to 58 and opIndex to 101, and the id is returned.
     */
    public static String appIdOf(AdAppInfo adAppInfo) {
        int i = opIndex + 95;
        lastOp = i % 128;
        if (i % 2 == 0) {
            return readAppId(adAppInfo);
        }
        readAppId(adAppInfo);
        throw null;
    }

    /**
     * Both updates write opIndex from the same lastOp, so only the second value (lastOp + 109)
     * remains.
     */
    private static String readReferenceId(AdPlacementInfo adPlacementInfo) {
        opIndex = (lastOp + 63) % 128;
        String referenceId = adPlacementInfo.getReferenceId();
        opIndex = (lastOp + 109) % 128;
        return referenceId;
    }

    public static String urlOf(AdData.AdUrl adUrl) {
        opIndex = (lastOp + 43) % 128;
        String url = readUrl(adUrl);
        lastOp = (opIndex + 109) % 128;
        return url;
    }

    /**
     * Backs the reference-id handler; lastOp is set here before readReferenceId reads it, which
     * fixes the opIndex value that reader leaves behind.
     */
    public static String referenceIdOf(AdPlacementInfo adPlacementInfo) {
        lastOp = (opIndex + 65) % 128;
        String referenceId = readReferenceId(adPlacementInfo);
        opIndex = (lastOp + 95) % 128;
        return referenceId;
    }

    /**
     * readCampaign returns only when opIndex is odd at entry; the return here then also needs
     * lastOp + 15 to be odd.
     */
    public static String campaignOf(AdData.AdUnit adUnit) {
        lastOp = (opIndex + 109) % 128;
        String campaign = readCampaign(adUnit);
        int i = lastOp + 15;
        opIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return campaign;
    }

    /**
     * An odd opIndex makes opIndex + 125 even, and readRewardedVideo then sets lastOp to an even
     * value, so lastOp + 15 is odd and the flag is returned; for example, opIndex 3 gives lastOp 0
     * then 78, and opIndex 93.
     */
    public static boolean isRewardedVideo(AdPlacementInfo adPlacementInfo) {
        int i = opIndex + 125;
        lastOp = i % 128;
        if (i % 2 == 0) {
            boolean rewardedVideo = readRewardedVideo(adPlacementInfo);
            lastOp = (opIndex + 51) % 128;
            return rewardedVideo;
        }
        readRewardedVideo(adPlacementInfo);
        throw null;
    }

    /**
     * Reads the ad unit straight from adData, stepping lastOp before the read and opIndex after
     * it.
     */
    private static AdData.AdUnit readAdUnit(AdData adData) {
        lastOp = (opIndex + 45) % 128;
        AdData.AdUnit adUnit = adData.adUnit();
        opIndex = (lastOp + 109) % 128;
        return adUnit;
    }

    /**
     * Both updates write opIndex, and the second one (lastOp + 95) overwrites the first.
     */
    private static String readUrl(AdData.AdUrl adUrl) {
        opIndex = (lastOp + 75) % 128;
        String url = adUrl.getUrl();
        opIndex = (lastOp + 95) % 128;
        return url;
    }

    /**
     * With opIndex odd, readTemplateSettings sees opIndex + 37 as even and returns, and opIndex +
     * 23 here is even too; for example, opIndex 1 gives lastOp 110, then 8, then 38, then 24, and
     * the settings are returned.
     */
    public static AdData.TemplateSettings templateSettingsOf(AdData.AdUnit adUnit) {
        lastOp = (opIndex + 109) % 128;
        AdData.TemplateSettings templateSettings = readTemplateSettings(adUnit);
        int i = opIndex + 23;
        lastOp = i % 128;
        if (i % 2 == 0) {
            return templateSettings;
        }
        int trap = 57 / 0;
        return templateSettings;
    }

    /**
     * opIndex is unchanged by the first update, so only the parity of opIndex + 37 decides the
     * outcome.
     */
    private static AdData.TemplateSettings readTemplateSettings(AdData.AdUnit adUnit) {
        lastOp = (opIndex + 7) % 128;
        AdData.TemplateSettings templateSettings = adUnit.getTemplateSettings();
        int i = opIndex + 37;
        lastOp = i % 128;
        if (i % 2 == 0) {
            return templateSettings;
        }
        throw null;
    }

    /**
     * Calls getCampaign on both paths; only an even opIndex + 11 reaches the return.
     */
    private static String readCampaign(AdData.AdUnit adUnit) {
        int i = opIndex + 11;
        lastOp = i % 128;
        if (i % 2 != 0) {
            adUnit.getCampaign();
            throw null;
        }
        String campaign = adUnit.getCampaign();
        lastOp = (opIndex + 67) % 128;
        return campaign;
    }

    /**
     * After the id is read, opIndex is set from lastOp + 43; since lastOp is even on the returning
     * path, the sum is odd and appId is returned.
     */
    private static String readAppId(AdAppInfo adAppInfo) {
        int i = opIndex + 57;
        lastOp = i % 128;
        if (i % 2 != 0) {
            adAppInfo.getAppId();
            throw null;
        }
        String appId = adAppInfo.getAppId();
        int next = lastOp + 43;
        opIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 64 / 0;
        }
        return appId;
    }

    /**
     * lastOp is even whenever opIndex is odd at entry, which makes lastOp + 15 odd so the return
     * is reached.
     */
    private static boolean readRewardedVideo(AdPlacementInfo adPlacementInfo) {
        lastOp = (opIndex + 75) % 128;
        boolean rewardedVideo = adPlacementInfo.isRewardedVideo();
        int i = lastOp + 15;
        opIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return rewardedVideo;
    }

    /**
     * Decodes a slice of the alphabet table: optional bit unfolding, rotation, reversal and shift.
     */
    private static String decodeText(String bitText, int[] spec, boolean reverse) {
        try {
            // When bitText is given, each byte equal to 1 adds one to the doubled char during
            // unfolding; a null bitText skips the unfolding step.
            byte[] bytes = bitText != null ? bitText.getBytes("") : null;
            // The lock serializes decodes because TextDecodeState.position is a shared static loop
            // index.
            synchronized (TextDecodeState.lock) {
                // spec must hold at least four entries: slice offset, slice length, shift and
                // rotation.
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotate = spec[3];
                char[] source = alphabet;
                char[] chars = new char[length];
                // Copying the slice leaves alphabet unchanged for later decodes.
                System.arraycopy(source, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unfolded = new char[length];
                    char previous = 0;
                    for (TextDecodeState.position = 0; TextDecodeState.position < length; TextDecodeState.position++) {
                        int index = TextDecodeState.position;
                        // Each char is doubled, gets one added when its bit is 1, and has the
                        // previous result subtracted; for example, chars 3 and 5 with bits 1 and 0
                        // give 7, then 10 - 7 = 3.
                        unfolded[index] = bytes[index] == 1 ? (char) ((chars[index] << 1) + 1 - previous) : (char) ((chars[index] << 1) - previous);
                        previous = unfolded[index];
                    }
                    chars = unfolded;
                }
                // Rotates left by rotate; for example, abcde with rotate 2 becomes cdeab, since
                // the first two chars are moved to the end and the rest are shifted forward.
                if (rotate > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotate, rotate);
                    System.arraycopy(copy, rotate, chars, 0, length - rotate);
                }
                // Reversal runs after rotation, so swapping these two steps would change the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    for (TextDecodeState.position = 0; TextDecodeState.position < length; TextDecodeState.position++) {
                        int index = TextDecodeState.position;
                        reversed[index] = chars[(length - index) - 1];
                    }
                    chars = reversed;
                }
                // The shift is subtracted from each char; for example, code 100 with shift 3
                // becomes 97.
                if (shift > 0) {
                    for (TextDecodeState.position = 0; TextDecodeState.position < length; TextDecodeState.position++) {
                        int index = TextDecodeState.position;
                        chars[index] = (char) (chars[index] - spec[2]);
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as an unsupported charset leave this method unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes indices into the key table, read back to front and offset by the rotation.
     */
    private static String decodeWithTable(int offset, int[] indices, String chars, String byteText) {
        try {
            // Each byte acts as an index into the table once offset is added.
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            // TableDecodeState.length and position are shared statics, so the lock keeps
            // concurrent decodes from overwriting each other's loop state.
            synchronized (TableDecodeState.lock) {
                char[] table = keyTable;
                int delta = rotation;
                // Only one input is used per call, chosen in this order: bytes while reversePass
                // is set, then chars while forwardPass is set, then indices.
                if (reversePass) {
                    char[] result = new char[TableDecodeState.length = bytes.length];
                    for (TableDecodeState.position = 0; TableDecodeState.position < TableDecodeState.length; TableDecodeState.position++) {
                        // Input is read back to front; for example, with length 3 and offset 127,
                        // position 0 reads bytes[2], and if that byte is 1 the output is
                        // table[128] - rotation.
                        result[TableDecodeState.position] = (char) (table[bytes[(TableDecodeState.length - 1) - TableDecodeState.position] + offset] - delta);
                    }
                    return new String(result);
                }
                if (forwardPass) {
                    // This pass and the indices pass subtract the offset from each input value
                    // instead of adding it.
                    char[] result = new char[TableDecodeState.length = charArray.length];
                    for (TableDecodeState.position = 0; TableDecodeState.position < TableDecodeState.length; TableDecodeState.position++) {
                        result[TableDecodeState.position] = (char) (table[charArray[(TableDecodeState.length - 1) - TableDecodeState.position] - offset] - delta);
                    }
                    return new String(result);
                }
                char[] result = new char[TableDecodeState.length = indices.length];
                for (TableDecodeState.position = 0; TableDecodeState.position < TableDecodeState.length; TableDecodeState.position++) {
                    result[TableDecodeState.position] = (char) (table[indices[(TableDecodeState.length - 1) - TableDecodeState.position] - offset] - delta);
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, propagates
     * without a throws clause; the RuntimeException return type lets callers write throw
     * sneakyThrow(...) to end a path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
