package unnamed;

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

/**
 * Static helpers used across the app, plus abstract geometry hooks that subclasses implement for
 * one edge of a view inside a CoordinatorLayout.
 */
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
     * A non-ResultSource continuation is always wrapped with mode 1. Otherwise a reusable wrapper
     * is taken from the source, and a new mode-2 wrapper is built only when none is offered or its
     * reset fails.
     */
    public static final ResultWrapper toResult(Continuation2 continuation) {
        if (!(continuation instanceof ResultSource)) {
            return new ResultWrapper(1, continuation);
        }
        ResultWrapper reusable = ((ResultSource) continuation).claimReusable();
        if (reusable != null) {
            // A wrapper that cannot be reset is dropped, not returned half-cleared.
            if (!reusable.resetForReuse()) {
                reusable = null;
            }
            ResultWrapper resultWrapper = reusable;
            if (resultWrapper != null) {
                return resultWrapper;
            }
        }
        return new ResultWrapper(2, continuation);
    }

    public static void logInfo(String tag, String message) {
        // The log helpers share LOG_LOCK with formatLogMessage. Java monitors are reentrant, so
        // taking the lock again inside the formatter cannot deadlock.
        synchronized (LOG_LOCK) {
            Log.i(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Order matters: the preference gate comes first, and car UI mode returns true before any
     * Bluetooth permission check. Car mode is therefore detected even without that permission.
     */
    public static boolean isCarBluetoothConnected(Context context, ConsentConfig consentConfig) {
        if (!consentConfig.getBooleanPrefFromResource(R.string.pref_automatic_vehicle_mode, R.bool.pref_default_automatic_vehicle_mode)) {
            return false;
        }
        // UI mode type 3 is car mode
        if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 3) {
            return true;
        }
        if (!PermissionHelper.isGranted(context, PermissionType.BLUETOOTH)) {
            return false;
        }
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        // A null bond set is treated as no bonded devices, not as an error.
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
                    // isConnected is looked up by reflection. Any failure, including a missing
                    // method, is logged and counted as not connected, so one device cannot abort
                    // the scan.
                    try {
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
     * A null array counts as empty.
     */
    public static boolean isEmptyArray(Object[] objArr) {
        return (objArr != null ? Array.getLength(objArr) : 0) == 0;
    }

    /**
     * Ordinal 0 gives a CallbackWrapper, 1 a SecondStrategy and 2 a FirstStrategy; any other
     * ordinal goes to Unreachable.fail. Both strategy objects start with PendingValue.MARKER as
     * their marker.
     */
    public static Strategy createStrategy(StrategyType strategyType, Callback callback) {
        PendingValue marker = PendingValue.MARKER;
        // Null check only; a null callback throws NullPointerException here.
        callback.getClass();
        int ordinal = strategyType.ordinal();
        if (ordinal == 0) {
            return new CallbackWrapper(callback);
        }
        if (ordinal == 1) {
            SecondStrategy secondStrategy = new SecondStrategy();
            secondStrategy.callback = callback;
            secondStrategy.marker = marker;
            return secondStrategy;
        }
        if (ordinal != 2) {
            Unreachable.fail();
            return null;
        }
        FirstStrategy firstStrategy = new FirstStrategy();
        firstStrategy.callback = callback;
        firstStrategy.marker = marker;
        return firstStrategy;
    }

    public static CallbackWrapper createCallbackWrapper(Callback callback) {
        callback.getClass();
        return new CallbackWrapper(callback);
    }

    /**
     * Runs only when the database file exists in the normal database directory. Each existing
     * source is renamed onto its target. A failed rename is logged, not thrown, and the loop
     * continues.
     */
    public static final void migrateWorkDatabase(Context context) {
        context.getClass();
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        databasePath.getClass();
        if (databasePath.exists()) {
            WorkLogger.get().debug(WorkConstants.TAG, "Migrating WorkDatabase to the no-backup directory");
            File databaseFile = context.getDatabasePath("androidx.work.workdb");
            databaseFile.getClass();
            File noBackupFilesDir = context.getNoBackupFilesDir();
            noBackupFilesDir.getClass();
            String[] suffixes = WorkConstants.DATABASE_SUFFIXES;
            // At least 16 buckets, however few suffixes there are.
            int capacity = CollectionSizing.mapCapacity(suffixes.length);
            if (capacity < 16) {
                capacity = 16;
            }
            // LinkedHashMap keeps insertion order, so the suffixed side files are moved before the
            // main database file.
            LinkedHashMap migrationPaths = new LinkedHashMap(capacity);
            for (String suffix : suffixes) {
                migrationPaths.put(new File(databaseFile.getPath() + suffix), new File(noBackupFilesDir.getPath() + suffix));
            }
            // With no suffixes, only the database file itself is moved.
            Map paths = migrationPaths.isEmpty() ? Collections.singletonMap(databaseFile, noBackupFilesDir) : null;
            if (paths == null) {
                LinkedHashMap withDatabase = new LinkedHashMap(migrationPaths);
                withDatabase.put(databaseFile, noBackupFilesDir);
                paths = withDatabase;
            }
            for (Map.Entry entry : (Set<Map.Entry>) paths.entrySet()) {
                File source = (File) entry.getKey();
                File target = (File) entry.getValue();
                // A missing source file is skipped silently. An existing target is overwritten
                // after a warning.
                if (source.exists()) {
                    if (target.exists()) {
                        WorkLogger.get().warning(WorkConstants.TAG, "Over-writing contents of " + target);
                    }
                    String message = source.renameTo(target) ? "Migrated " + source + "to " + target : "Renaming " + source + " to " + target + " failed";
                    WorkLogger.get().debug(WorkConstants.TAG, message);
                }
            }
        }
    }

    /**
     * Compact list encoding. Null plus x gives x; an ArrayList gets x appended in place; any other
     * single value v gives a new list [v, x]. Callers must keep the returned object.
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
     * Walks an OpenType table directory to the "meta" table, then to its emoji data entry, and
     * returns a FlatBuffers reader for that entry. It returns null when the table count exceeds
     * 100 or either lookup fails.
     */
    public static MetadataReader readMetadataTable(MappedByteBuffer mappedByteBuffer) {
        // The duplicate has its own position and byte order, so the caller's mapped buffer is not
        // moved.
        ByteBuffer buffer = mappedByteBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version. After the table count, 6 more bytes of search fields are
        // skipped.
        buffer.position(buffer.position() + 4);
        // Read as unsigned, so a raw short of -1 becomes 65535 and is rejected by the bound below.
        int tableCount = buffer.getShort() & 65535;
        if (tableCount > 100) {
            ErrorLogger.report("Cannot read metadata.");
            return null;
        }
        buffer.position(buffer.position() + 6);
        int entryIndex = 0;
        long metaOffset = -1;
        // Each table record is 16 bytes: tag, checksum (skipped), offset, length (skipped).
        for (int tableIndex = 0; tableIndex < tableCount; tableIndex++) {
            int tag = buffer.getInt();
            buffer.position(buffer.position() + 4);
            long offset = buffer.getInt() & 4294967295L;
            buffer.position(buffer.position() + 4);
            // "meta" table tag
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset == -1) {
            ErrorLogger.report("Cannot read metadata.");
            return null;
        }
        // Equivalent to an absolute seek to metaOffset.
        buffer.position(buffer.position() + ((int) (metaOffset - ((long) buffer.position()))));
        // Skips the 12-byte meta header in front of the data-map count.
        buffer.position(buffer.position() + 12);
        long entryCount = buffer.getInt() & 4294967295L;
        while (true) {
            if (entryIndex >= entryCount) {
                break;
            }
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 4294967295L;
            buffer.getInt();
            // "Emji" and "emji" entry tags
            if (1164798569 != tag && 1701669481 != tag) {
                entryIndex++;
            } else {
                // Data-map offsets are relative to the meta table, hence the added metaOffset.
                buffer.position((int) (dataOffset + metaOffset));
                MetadataReader metadataReader = new MetadataReader();
                // FlatBuffers data is little-endian, unlike the big-endian font tables.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                metadataReader.buffer = buffer;
                metadataReader.tablePosition = buffer.position() + rootOffset;
                // The vtable lies at the table position minus the signed offset stored at the
                // table start.
                metadataReader.vtablePosition = metadataReader.tablePosition - buffer.getInt(metadataReader.tablePosition);
                metadataReader.vtableSize = ((ByteBuffer) metadataReader.buffer).getShort(metadataReader.vtablePosition);
                return metadataReader;
            }
        }
        ErrorLogger.report("Cannot read metadata.");
        return null;
    }

    /**
     * Only WrappedValue is unwrapped; anything else passes through unchanged.
     */
    public static final Object unwrapValue(Object obj) {
        return obj instanceof WrappedValue ? ValueUnwrapper.unwrapFailure(((WrappedValue) obj).value) : obj;
    }

    /**
     * Drops every frame up to and including the last frame of className, so the trace starts at
     * its caller. Example: [A, X, X, B] with className X gives [B]. When no frame matches, the
     * trace is kept whole.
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

    /**
     * Entries with "name" or "postal" become top-level extras and are removed from the caller's
     * list. The rest go out as the "data" list. If several entries carry "name", the last one
     * wins. An entry holding both keys supplies only its name.
     */
    public static void insertContact(Context context, ArrayList arrayList) {
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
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
            arrayList.removeAll(consumed);
            intent.putParcelableArrayListExtra("data", arrayList);
        }
        IntentLauncher.launch(intent, context, new ContactCallback(context, 3));
    }

    /**
     * The step must be positive; its sign is then taken from the interval's direction. Example: an
     * interval with step -1 and step 2 gives step -2. Start and end are kept.
     */
    public static SteppedIntInterval withStep(IntInterval interval, int step) {
        interval.getClass();
        boolean positive = true;
        if (step <= 0) {
            positive = false;
        }
        Integer stepValue = Integer.valueOf(step);
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + stepValue + '.');
        }
        int start = interval.start;
        int end = interval.end;
        if (interval.step <= 0) {
            step = -step;
        }
        return new SteppedIntInterval(start, end, step);
    }

    /**
     * A missing property, or one hidden by a SecurityException, yields defaultValue without a
     * range check. A non-numeric value or one outside [minValue, maxValue] throws
     * IllegalStateException.
     */
    public static final long getLongProperty(long defaultValue, long minValue, long maxValue, String propertyName) {
        int baseValue = DefaultProperty.BASE_VALUE;
        String property = null;
        try {
            property = System.getProperty(propertyName);
        } catch (SecurityException ignored) {
        }
        if (property == null) {
            return defaultValue;
        }
        Long parsed = NumberParser.parseLongOrNull(property);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + property + '\'').toString());
        }
        long value = parsed.longValue();
        if (minValue <= value && value <= maxValue) {
            return value;
        }
        throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + '\'').toString());
    }

    public static int getIntProperty(int defaultValue, int flags, String propertyName) {
        // The minimum is always 1. The maximum is Integer.MAX_VALUE when flag bit 8 is set, else
        // 2097150, so the cast to int cannot overflow.
        return (int) getLongProperty(defaultValue, 1L, (flags & 8) != 0 ? 2147483647L : 2097150, propertyName);
    }

    /**
     * A null throwable returns the message unchanged. Any UnknownHostException anywhere in the
     * cause chain replaces the whole trace with a one-line note. Otherwise the full trace is used,
     * with tabs turned into four spaces and each line indented two spaces.
     */
    public static String formatLogMessage(String message, Throwable throwable) {
        String details = null;
        if (throwable != null) {
            synchronized (LOG_LOCK) {
                Throwable current = throwable;
                while (true) {
                    if (current == null) {
                        details = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                    if (current instanceof UnknownHostException) {
                        details = "UnknownHostException (no network)";
                        break;
                    }
                    current = current.getCause();
                }
            }
        }
        return !TextUtils.isEmpty(details) ? LogBuilder.startWith(message, "\n  ").append(details.replace("\n", "\n  ")).append('\n').toString() : message;
    }

    public static void unsupportedReifiedCall() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String propertyName) {
        String message = StringUtils3.join("lateinit property ", propertyName, " has not been initialized");
        UninitializedException uninitializedException = new UninitializedException(message, 12);
        // Removes this class's frames so the trace points at the property access.
        trimStackTrace(uninitializedException, CommonUtils.class.getName());
        throw uninitializedException;
    }

    public static int resolveThemeResourceId(int attr, Context context) {
        // The attribute is resolved from the Animation_Activity style. The result is -1 when
        // unresolved, and the TypedArray is recycled before returning.
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Maps token codes to readable names for error messages. 127 is "invalid token"; every
     * unlisted code, 0 and 3 included, reads "valid token".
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

    public static final void notifyPoolingContainers(View view) {
        view.getClass();
        YieldingIterator iterator = new YieldingIterator();
        iterator.nextStep = CoroutineStarter.create(iterator, iterator, new DescendantWalker(view, null));
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            PoolingListenerHolder holder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            // Every visited descendant ends up with a holder attached under this tag.
            if (holder == null) {
                holder = new PoolingListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.listeners;
            listeners.getClass();
            int lastIndex = listeners.size() - 1;
            if (-1 < lastIndex) {
                listeners.get(lastIndex).getClass();
                FailureHelper.throwFailure();
                break;
            }
        }
    }

    public static IntInterval createRangeUntil(int start, int endExclusive) {
        // end - 1 would overflow at Integer.MIN_VALUE, so the empty interval is returned instead.
        // Example: (0, 5) gives 0..4 with step 1.
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntInterval.EMPTY;
        }
        return new IntInterval(start, endExclusive - 1, 1);
    }

    public static final byte lookupByte(char c) {
        // Only chars below '~' index the table, so it must cover indices 0..125. '~' and above map
        // to 0.
        if (c < '~') {
            return CharTokenTable.CLASSES[c];
        }
        return (byte) 0;
    }

    public static void checkArgument(String message, boolean condition) {
        if (condition) {
            return;
        }
        ExceptionHelper.illegalArgument(message);
    }

    public static void checkCondition(boolean condition) {
        if (condition) {
            return;
        }
        FailureHelper.throwCheckFailure();
    }

    public static void logWarning(String tag, String message) {
        synchronized (LOG_LOCK) {
            Log.w(tag, formatLogMessage(message, null));
        }
    }

    public static void requireState(String message, boolean condition) throws IllegalStateSignal {
        if (condition) {
        } else {
            throw IllegalStateSignal.create(null, message);
        }
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable throwable) {
        synchronized (LOG_LOCK) {
            Log.w(tag, formatLogMessage(message, throwable));
        }
    }

    /**
     * Valid indices are 0..size-1, so a size of 0 or less rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkStateWithMessage(String message, boolean condition) {
        if (condition) {
            return;
        }
        ExceptionHelper.illegalState(message);
    }

    public static void checkTrue(boolean condition) {
        if (condition) {
            return;
        }
        AssertionHelper.fail();
    }

    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        AssertionHelper.fail();
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj != null) {
            return;
        }
        ExceptionHelper.illegalState(message);
    }

    /**
     * Clamps to [0, maximum]; a negative maximum is an empty range and is rejected. Example: (7,
     * 5) gives 5 and (-3, 5) gives 0.
     */
    public static int coerceInInt(int value, int maximum) {
        if (maximum >= 0) {
            return value < 0 ? 0 : value > maximum ? maximum : value;
        }
        ExceptionHelper.illegalArgument(StringUtils3.wrapInt(maximum, "Cannot coerce value to an empty range: maximum ", " is less than minimum 0."));
        return 0;
    }

    public static long coerceInLong(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException(StringUtils3.builderWith("Cannot coerce value to an empty range: maximum ", " is less than minimum ", maximum).append(minimum).append('.').toString());
        }
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    /**
     * Returns -1, 0 or 1 without subtraction, which would overflow. Example: MIN_VALUE - 1 wraps
     * to a positive number.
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
     * Converts a value in the given unit to milliseconds, saturating at 2^62-1. Ordinals 2..6 have
     * multipliers from 1 up to 86400000; any other unit fails.
     */
    public static final long scaleDurationSaturated(long value, TimeUnit2 timeUnit2) {
        int ordinal = timeUnit2.ordinal();
        long multiplier;
        if (ordinal == 2) {
            multiplier = 1;
        } else if (ordinal == 3) {
            multiplier = 1000;
        } else if (ordinal == 4) {
            multiplier = 60000;
        } else if (ordinal == 5) {
            multiplier = 3600000;
        } else if (ordinal == 6) {
            multiplier = 86400000;
        } else {
            ErrorLog.failWithValue(timeUnit2, "Wrong unit for millisMultiplier: ");
            return 0L;
        }
        if (value == 0) {
            return 0L;
        }
        if (value == 1) {
            if (multiplier <= 4611686018427387903L) {
                return multiplier;
            }
            return 4611686018427387903L;
        }
        if (multiplier == 1) {
            if (value <= 4611686018427387903L) {
                return value;
            }
            return 4611686018427387903L;
        }
        // The product's bit length is at most the sum of the operands' bit lengths. Example:
        // 1000000 (20 bits) x 86400000 (27 bits) needs at most 47 bits and cannot reach the cap. A
        // negative value counts as 64 bits and so also yields the cap.
        int productBits = (128 - Long.numberOfLeadingZeros(value)) - Long.numberOfLeadingZeros(multiplier);
        if (productBits < 63) {
            return value * multiplier;
        }
        // At exactly 63 bits the product still fits in a long, so it is compared with the cap
        // directly.
        return (productBits <= 63 && (value * multiplier) <= 4611686018427387903L) ? value * multiplier : 4611686018427387903L;
    }

    public static RestoredState bundleToState(Bundle bundle, Bundle defaultState) {
        // Falls back to defaultState. With neither present, an empty state is returned.
        if (bundle == null) {
            bundle = defaultState != null ? defaultState : null;
        }
        if (bundle == null) {
            RestoredState restoredState = new RestoredState();
            new LinkedHashMap();
            restoredState.configProvider = new ConsentConfigProvider(EmptyState.INSTANCE);
            return restoredState;
        }
        ClassLoader classLoader = RestoredState.class.getClassLoader();
        classLoader.getClass();
        // The class loader must be set before bundle.get so custom Parcelable values can be read.
        bundle.setClassLoader(classLoader);
        int size = bundle.size();
        MapAccumulator values = new MapAccumulator(size);
        for (String key : bundle.keySet()) {
            key.getClass();
            values.put(key, bundle.get(key));
        }
        MapAccumulator builtValues = values.build();
        RestoredState restoredState2 = new RestoredState();
        new LinkedHashMap();
        restoredState2.configProvider = new ConsentConfigProvider(builtValues);
        return restoredState2;
    }

    public static void logDebug(String tag, String message) {
        synchronized (LOG_LOCK) {
            Log.d(tag, formatLogMessage(message, null));
        }
    }

    /**
     * Checks a component graph with Kahn's algorithm. It throws on a duplicate provider of a
     * kind-0 key or on a cycle. The list itself is only read, never reordered.
     */
    public static void sortDependencies(ArrayList arrayList) {
        HashMap map = new HashMap(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DependencyNode dependencyNode = (DependencyNode) it.next();
            DependencyItem dependencyItem = new DependencyItem(dependencyNode);
            for (ComponentKey componentKey : (Set<ComponentKey>) dependencyNode.providedKeys) {
                int kind = dependencyNode.kind;
                ComponentId componentId = new ComponentId(componentKey, !(kind == 0));
                if (!map.containsKey(componentId)) {
                    map.put(componentId, new HashSet());
                }
                Set set = (Set) map.get(componentId);
                // A kind-0 key may have only one provider; other kinds collect several.
                if (!set.isEmpty() && kind == 0) {
                    FailureHelper.throwFormatted("Multiple components provide ", componentKey, ".");
                    return;
                }
                set.add(dependencyItem);
            }
        }
        Iterator valuesIterator = map.values().iterator();
        while (valuesIterator.hasNext()) {
            for (DependencyItem dependent : (Set<DependencyItem>) valuesIterator.next()) {
                for (DependencyEdge dependencyEdge : (Set<DependencyEdge>) dependent.node.dependencies) {
                    // Only edges with injection 0 create ordering links.
                    if (dependencyEdge.injection == 0) {
                        Set providers = (Set) map.get(new ComponentId(dependencyEdge.key, dependencyEdge.kind == 2));
                        if (providers != null) {
                            Iterator providerIterator = providers.iterator();
                            while (providerIterator.hasNext()) {
                                DependencyItem provider = (DependencyItem) providerIterator.next();
                                // outgoing holds providers and incoming holds dependents. Items
                                // nothing depends on are processed first.
                                dependent.outgoing.add(provider);
                                provider.incoming.add(dependent);
                            }
                        }
                    }
                }
            }
        }
        HashSet allItems = new HashSet();
        Iterator setsIterator = map.values().iterator();
        while (setsIterator.hasNext()) {
            allItems.addAll((Set) setsIterator.next());
        }
        HashSet ready = new HashSet();
        Iterator allIterator = allItems.iterator();
        while (allIterator.hasNext()) {
            DependencyItem candidate = (DependencyItem) allIterator.next();
            if (candidate.incoming.isEmpty()) {
                ready.add(candidate);
            }
        }
        int processed = 0;
        while (!ready.isEmpty()) {
            DependencyItem current = (DependencyItem) ready.iterator().next();
            ready.remove(current);
            processed++;
            Iterator outgoingIterator = current.outgoing.iterator();
            while (outgoingIterator.hasNext()) {
                DependencyItem next = (DependencyItem) outgoingIterator.next();
                next.incoming.remove(current);
                if (next.incoming.isEmpty()) {
                    ready.add(next);
                }
            }
        }
        // Fewer processed items than input nodes means some items never lost their incoming links.
        if (processed != arrayList.size()) {
            ArrayList cycleNodes = new ArrayList();
            Iterator remainingIterator = allItems.iterator();
            while (remainingIterator.hasNext()) {
                DependencyItem remaining = (DependencyItem) remainingIterator.next();
                // Reports items that still have links on both sides once processing stops.
                if (!remaining.incoming.isEmpty() && !remaining.outgoing.isEmpty()) {
                    cycleNodes.add(remaining.node);
                }
            }
            throw new DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycleNodes.toArray()), 2);
        }
    }

    public static void logError(String tag, String message) {
        synchronized (LOG_LOCK) {
            Log.e(tag, formatLogMessage(message, null));
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        synchronized (LOG_LOCK) {
            Log.e(tag, formatLogMessage(message, throwable));
        }
    }

    /**
     * Returns true only when the event was handled. ShortcutType ordinals above 3 and unknown
     * event types return false.
     */
    public static boolean handleNavigationEvent(MainActivity mainActivity, NavigationHandler navigationHandler, NavigationEvent navigationEvent) {
        if (navigationEvent instanceof ShortcutType) {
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
                AppLogger.log("MainScreen Fragment selected: " + mainActivity.getString(R.string.prefStartScreenValueBlockSettings));
                return true;
            }
            if (ordinal == 3) {
                navigationHandler.handle(new NavigationRequest(NavigationSource.APP_SHORTCUT, null));
                return true;
            }
        } else {
            if (navigationEvent instanceof TextSelectionEvent) {
                navigationHandler.handle(new NavigationRequest(NavigationSource.TEXT_SELECTION_TOOLBAR, ((TextSelectionEvent) navigationEvent).text));
                return true;
            }
            if (navigationEvent instanceof DeepLinkEvent) {
                mainActivity.startActivity(DetailPageActivity.createIntent(mainActivity, ((DeepLinkEvent) navigationEvent).target, LaunchSource.DEEP_LINKING));
                return true;
            }
            if (navigationEvent instanceof ComponentSelectionEvent) {
                String componentName = ((ComponentSelectionEvent) navigationEvent).componentName;
                Intent intent = new Intent(mainActivity, (Class<?>) SettingsActivity.class);
                intent.putExtra("android.intent.extra.CHOSEN_COMPONENT", componentName);
                intent.setFlags(268468224);
                mainActivity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Geometry hooks that subclasses define for a specific edge.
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
