/*
 * Groups small static helpers that throw a fixed exception type with a caller's message, and a
 * single class that serves as several RxJava Function and Predicate steps chosen by kind. apply
 * turns a throwable into a new RemoteContact, a Cursor into an ObjectCursor, ratings data into its
 * mapped form, and otherwise a ContactAO array into an Observable of its items. test keeps only
 * ObjectCursors that wrap a real cursor. None of the throw helpers returns normally.
 */
package unnamed;

import android.database.Cursor;

import com.evlavo.kontaktkarte.dialer.model.NumberRatingsMapper;
import com.evlavo.kontaktkarte.dialer.model.api.NumberRatingsAO;
import com.evlavo.kontaktkarte.dialer.model.db.CallLogDao;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.model.api.ContactAO;
import de.evlavo.cdand.model.db.ObjectCursor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;

public final class DebugLog implements Function, Predicate {
    /**
     * Picks the apply branch: 16, 17 and 28 have their own cases, and any other value treats the
     * input as a ContactAO array.
     */
    public final int kind;

    public void reset() {
    }

    public DebugLog(int i) {
        this.kind = i;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalArgumentParts(int ch, String message, Object first, Object second, Object third) {
        // The three parts and then the character are appended after the message: message "bad ",
        // parts 1, 2, 3 and ch 41 give "bad 123)".
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) ch).toString());
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentObject(Object value) {
        // value.toString() is called here, so a null value throws NullPointerException instead.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * R8-outlined throws: the caller's message becomes an IllegalArgumentException.
     */
    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Like i, each of these throws IllegalArgumentException carrying the message unchanged.
     */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void info(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * R8-outlined throws: the caller's message becomes an IllegalStateException.
     */
    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Same as reportIllegalState, as is stateError.
     */
    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 16:
                {
                    Throwable th = (Throwable) input;
                    // The throwable is never inspected; every error maps to a newly constructed
                    // RemoteContact.
                    return new RemoteContact();
                }
            case 17:
                return CallLogDao.getObjectCursor((Cursor) input);
            case 28:
                return NumberRatingsMapper.map((NumberRatingsAO) input);
            default:
                {
                    ContactAO[] contactAOArr = (ContactAO[]) input;
                    // A null array fails at once with "items is null".
                    Objects.requireNonNull(contactAOArr, "items is null");
                    int length = contactAOArr.length;
                    // Empty and single-element arrays get their own observables; only two or more
                    // elements go through fromArray.
                    if (length == 0) {
                        return Observable.empty();
                    }
                    if (length == 1) {
                        return Observable.just(contactAOArr[0]);
                    }
                    return Observable.fromArray(contactAOArr);
                }
        }
    }

    @Override
    public boolean test(Object cursor) {
        // Drops ObjectCursors that have no underlying cursor.
        return ((ObjectCursor) cursor).getWrappedCursor() != null;
    }
}
