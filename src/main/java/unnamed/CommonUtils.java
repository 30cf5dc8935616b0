/*
 * Gathers unrelated static helpers: detecting a car context through UI mode or a connected bonded
 * Bluetooth device, opening a contact insert-or-edit screen, routing navigation events from the
 * main activity to screens or an event bus, comparisons and index checks, token descriptions, and
 * a growable list accumulator. The helpers share no state with each other, and the static fields
 * are set once when the class loads. The class is abstract and also declares edge and margin
 * methods that subclasses must implement, which none of the static helpers use.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.BlockListActivity;
import com.evlavo.kontaktkarte.dialer.controller.MainActivity;
import com.evlavo.kontaktkarte.dialer.controller.SettingsActivity;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;

import java.io.File;
import java.lang.reflect.Array;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class CommonUtils {
    public static final int ZERO;
    public static final Object[] EMPTY_ARRAY;
    public static final Object LOG_LOCK;
    public static final Object PLACEHOLDER;

    static {
        ZERO = 0;
        EMPTY_ARRAY = new Object[0];
        LOG_LOCK = new Object();
        PLACEHOLDER = new Object();
    }

    /**
     * Returns true only when the automatic vehicle mode preference is on and either the device is
     * in car UI mode or a bonded car-class Bluetooth device reports itself connected; the car-mode
     * check runs before the Bluetooth permission check, so car mode counts even without that
     * permission.
     */
    public static boolean isCarBluetoothConnected(Context context, BlockFilterPreferences consentConfig) {
        if (!consentConfig.getBooleanPrefFromResource(R.string.pref_automatic_vehicle_mode, R.bool.pref_default_automatic_vehicle_mode)) {
            return false;
        }
        // UI mode type 3 is car mode
        if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 3) {
            return true;
        }
        if (!PermissionChecker.isGranted(context, AppPermission.BLUETOOTH)) {
            return false;
        }
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        // A null bonded set becomes empty, so the loop finds nothing and the method returns false.
        if (bondedDevices == null) {
            bondedDevices = new HashSet<>();
        }
        for (BluetoothDevice bluetoothDevice : bondedDevices) {
            BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
            if (bluetoothClass != null) {
                int deviceClass = bluetoothClass.getDeviceClass();
                // car audio and hands-free device classes
                if (deviceClass == 1056 || deviceClass == 1032) {
                    boolean connected;
                    try {
                        // isConnected is looked up by reflection; any failure, including a missing
                        // method or a null result failing to unbox, is logged and counted as not
                        // connected, and the scan moves on to the next device.
                        connected = (Boolean) bluetoothDevice.getClass().getMethod("isConnected", new Class[0]).invoke(bluetoothDevice, new Object[0]);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        connected = false;
                    }
                    if (connected) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null array counts as empty, as does a zero-length one.
     */
    public static boolean isEmptyArray(Object[] objArr) {
        return (objArr != null ? Array.getLength(objArr) : 0) == 0;
    }

    /**
     * Builds a list lazily: with no current value the element itself is returned, an ArrayList is
     * appended to in place and returned, and any other single value is wrapped with the element in
     * a new list. For example null plus a gives a, a plus b gives [a, b], and [a, b] plus c gives
     * the same list, now [a, b, c]. A single element that is itself an ArrayList is treated as the
     * list on the next call.
     */
    public static final Object appendToList(Object current, Object element) {
        if (current == null) {
            return element;
        }
        if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            return current;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(current);
        arrayList.add(element);
        return arrayList;
    }

    /**
     * Drops every frame up to and including the last one whose class is className. For frames A,
     * B, A, C and className A the last match is index 2, so only C remains; with no match
     * lastIndex stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException runtimeException, String className) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }
        runtimeException.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

    public static void insertContact(Context context, ArrayList arrayList) {
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        // Entries carrying name or postal become direct extras and are removed from the caller's
        // list, which is changed in place; the rest travel as the data list. An entry with both
        // keys supplies only name, and a later entry with the same key overwrites the earlier
        // extra.
        if (arrayList != null) {
            ArrayList consumed = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ContentValues contentValues = (ContentValues) it.next();
                if (contentValues.containsKey("name")) {
                    intent.putExtra("name", contentValues.getAsString("name"));
                    consumed.add(contentValues);
                } else if (contentValues.containsKey("postal")) {
                    intent.putExtra("postal", contentValues.getAsString("postal"));
                    consumed.add(contentValues);
                }
            }
            // Removal waits until after the loop, since removing during the iterator walk would
            // throw ConcurrentModificationException.
            arrayList.removeAll(consumed);
            intent.putParcelableArrayListExtra("data", arrayList);
        }
        IntentLauncher.launch(intent, context, new ActionRunnable2(context, 3));
    }

    /**
     * Throws on every call.
     */
    public static void unsupportedReifiedCall() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Returns the resource id stored for attr in the style resource, or -1 when none is set; the
     * TypedArray is recycled before returning so it goes back to the framework.
     */
    public static int resolveThemeResourceId(int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Maps a token code to readable text; 127 means invalid, and any code not listed, such as 0 or
     * 3, is described as a valid token.
     */
    public static final String describeToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        }
        if (b == 2) {
            return "string escape sequence '\\'";
        }
        if (b == 4) {
            return "comma ','";
        }
        if (b == 5) {
            return "colon ':'";
        }
        if (b == 6) {
            return "start of the object '{'";
        }
        if (b == 7) {
            return "end of the object '}'";
        }
        if (b == 8) {
            return "start of the array '['";
        }
        if (b == 9) {
            return "end of the array ']'";
        }
        if (b == 10) {
            return "end of the input";
        }
        return b == 127 ? "invalid token" : "valid token";
    }

    /**
     * Accepts 0 up to size - 1, so a size of 0 rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Returns -1, 0 or 1 by comparison rather than subtraction, so extreme values cannot overflow.
     */
    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        return first == second ? 0 : 1;
    }

    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        return first == second ? 0 : 1;
    }

    /**
     * Returns true when the event was handled by starting an activity, switching the pager or
     * posting a NavigationRequest on the bus, and false for any other event type or a ShortcutType
     * ordinal above 3.
     */
    public static boolean handleNavigationEvent(MainActivity mainActivity, EventBus navigationHandler, NavigationEvent navigationEvent) {
        if (navigationEvent instanceof ShortcutType) {
            // Routing follows the enum's declaration order, so reordering ShortcutType changes
            // which action each shortcut triggers.
            int ordinal = ((ShortcutType) navigationEvent).ordinal();
            if (ordinal == 0) {
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SettingsActivity.class));
                return true;
            }
            if (ordinal == 1) {
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) BlockListActivity.class));
                return true;
            }
            if (ordinal == 2) {
                ((ViewPager2) mainActivity.views.viewPager).setCurrentItem(0);
                mainActivity.currentScreen = BlockSettingsScreen.BLOCK_SETTINGS;
                AppLogger.debug("MainScreen Fragment selected: " + mainActivity.getString(R.string.prefStartScreenValueBlockSettings));
                return true;
            }
            if (ordinal == 3) {
                navigationHandler.post(new NavigationRequest(NavigationSource.APP_SHORTCUT, null));
                return true;
            }
        } else {
            if (navigationEvent instanceof NamedValue) {
                // Text selected from the toolbar is passed on as the request's value.
                navigationHandler.post(new NavigationRequest(NavigationSource.TEXT_SELECTION_TOOLBAR, ((NamedValue) navigationEvent).value));
                return true;
            }
            if (navigationEvent instanceof DeepLinkEvent) {
                mainActivity.startActivity(DetailPageActivity.createIntent(mainActivity, ((DeepLinkEvent) navigationEvent).target, AnalyticsScreen.DEEP_LINKING));
                return true;
            }
            if (navigationEvent instanceof ComponentSelectionEvent) {
                String componentName = ((ComponentSelectionEvent) navigationEvent).componentName;
                Intent intent = new Intent(mainActivity, (Class<?>) SettingsActivity.class);
                // The chosen component name reaches the settings screen as the standard
                // chosen-component extra, with the launch flags given as a raw number.
                intent.putExtra("android.intent.extra.CHOSEN_COMPONENT", componentName);
                intent.setFlags(268468224);
                mainActivity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * These abstract members have no implementation here; each concrete subclass provides them,
     * and none of the static helpers above call them.
     */
    public abstract int getLowerBound();

    public abstract int getUpperBound();

    public abstract int getClosedPosition();

    public abstract int getOpenPosition();

    public abstract int getViewEdge(View view);

    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract int getEdgePosition();

    public abstract boolean isMovingOutward(float velocity);

    public abstract boolean isNearInnerEdge(View view);

    public abstract boolean isSignificantMove(float velocityX, float velocityY);

    public abstract boolean shouldClose(View view, float velocity);

    public abstract int getInnerMargin(ViewGroup.MarginLayoutParams params);

    public abstract float getSlideFraction(int position);

    public abstract void setAdjacentMargin(ViewGroup.MarginLayoutParams params, int margin);

    public abstract void setSiblingBounds(ViewGroup.MarginLayoutParams params, int start, int end);

    public abstract int getAdjacentMargin(ViewGroup.MarginLayoutParams params);
}
