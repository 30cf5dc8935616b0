package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;

import com.google.firebase.abt.component.AbtRegistrar;
import com.evlavo.kontaktkarte.dialer.controller.CallBlockService;
import com.evlavo.kontaktkarte.dialer.model.NumberRatingsMapper;
import com.evlavo.kontaktkarte.dialer.model.api.NumberRatingsAO;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.db.ObjectCursor;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Each method picks its behaviour from kind, so an instance only makes sense for the roles its
 * kind was built for.
 */
public final class DebugLog implements Function, ExtractorsFactory, Combiner, ComponentProvider, Supplier {
    /**
     * Shared instances for kinds 0 to 3; any other kind is built through the constructor.
     */
    public static final DebugLog ZERO = new DebugLog(0);
    public static final DebugLog ONE = new DebugLog(1);
    public static final DebugLog TWO = new DebugLog(2);
    public static final DebugLog THREE = new DebugLog(3);
    public final int kind;

    public void reset() {
    }

    public DebugLog(int i) {
        this.kind = i;
    }

    /**
     * Both failure types are rethrown as DecodeException, so callers catch a single type.
     */
    public static Bitmap decodeImage(int length, byte[] data) throws DecodeException {
        try {
            return WorkTypeConverters.decodeBitmap(length, data);
        } catch (ImageParseException e) {
            // Both lengths go in the message, e.g. "(data.length = 10, input length = 12)", so a
            // mismatch is visible.
            StringBuilder sb = new StringBuilder("Could not decode image data with BitmapFactory. (data.length = ");
            sb.append(data.length);
            sb.append(", input length = ");
            sb.append(length);
            sb.append(")");
            throw new DecodeException(sb.toString(), e);
        } catch (IOException e2) {
            throw new DecodeException(e2);
        }
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * ch is appended as a character after the three parts, not as its number.
     */
    public static void throwIllegalArgumentParts(int ch, String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) ch).toString());
    }

    public static void throwAlreadyAttached(androidx.fragment.app.m fragment, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentObject(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public Object apply(Object obj) {
        // Any kind other than 16, 17 and 28 reaches the array case, so a wrong kind fails there
        // with a ClassCastException.
        switch (this.kind) {
            case 16:
                {
                    Throwable th = (Throwable) obj;
                    int i = CallBlockService.initMarker;
                    return new RemoteContact();
                }
            case 17:
                return CallLogDao.createObjectCursor((Cursor) obj);
            case 28:
                return NumberRatingsMapper.map((NumberRatingsAO) obj);
            default:
                {
                    ContactAO[] contactAOArr = (ContactAO[]) obj;
                    // A null array fails here with "items is null" before its length is read.
                    Objects.requireNonNull(contactAOArr, "items is null");
                    int length = contactAOArr.length;
                    // Empty and single-element arrays get their own holders; only two or more
                    // elements are wrapped in an ArrayHolder.
                    if (length == 0) {
                        return EmptyHolder.INSTANCE;
                    }
                    if (length == 1) {
                        return AbstractHolder.of(contactAOArr[0]);
                    }
                    return new ArrayHolder(contactAOArr, 3);
                }
        }
    }

    @Override
    public Object provide() {
        // Kinds 19 to 26 each pick a concrete collection. Every other kind, including the shared
        // kinds 0 to 3, gets a new TreeMap.
        switch (this.kind) {
            case 19:
                return new ArrayList();
            case 20:
                return new ConcurrentHashMap();
            case 21:
                return new ConcurrentSkipListMap();
            case 22:
                return new LinkedHashSet();
            case 23:
                return new TreeSet();
            case 24:
                return new ArrayDeque();
            case 25:
                return new ConfigurableCollection(true);
            case 26:
                return new LinkedHashMap();
            default:
                return new TreeMap();
        }
    }

    @Override
    public boolean test(Object obj) {
        // True only when the cursor wraps another cursor. Objects of any other type throw a
        // ClassCastException.
        return ((ObjectCursor) obj).getWrappedCursor() != null;
    }

    @Override
    public MediaExtractor[] createExtractors() {
        // Kind 5 yields WAV and kind 6 FLAC; every other kind yields MP3. Each call returns a
        // fresh array with a new extractor.
        switch (this.kind) {
            case 5:
                return new MediaExtractor[]{new WavExtractor()};
            case 6:
                return new MediaExtractor[]{new FlacExtractor()};
            default:
                return new MediaExtractor[]{new Mp3Extractor()};
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        return AbtRegistrar.a(container);
    }
}
