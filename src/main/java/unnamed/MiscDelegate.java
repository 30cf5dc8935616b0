/*
 * Serves several unrelated callback roles, each casting the shared target to a different type and
 * giving busy a different meaning. The int constructor prepares a main-looper Handler for dispatch
 * or a SparseBooleanArray for addKey and build. Text helpers write into a JsonTextWriter or a
 * comma-separated StringBuilder, menu callbacks forward to a ToolbarBar, and logBillingEvent
 * schedules on an EventTransport. A method used with a mismatched target fails with
 * ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkw;

public class MiscDelegate implements ElementListener, MenuCallback {
    /**
     * Means, by role: a task running in dispatch, a finished build for keys, a pending first
     * element in appendElement, a close in progress in closePanel, or failed initialization for
     * billing logging.
     */
    public boolean busy;
    public Object target;

    /**
     * Kind 4 builds a Handler on the main looper; every other value builds an empty
     * SparseBooleanArray.
     */
    public MiscDelegate(int i) {
        switch (i) {
            case 4:
                target = new Handler(Looper.getMainLooper(), new HandlerCallback(1));
                return;
            default:
                target = new SparseBooleanArray();
                return;
        }
    }

    /**
     * Starting with busy set makes appendElement omit the separator before its first element.
     */
    public MiscDelegate(Object o) {
        target = o;
        busy = true;
    }

    /**
     * Runs the task inline when nothing else is running; while busy, including a nested call from
     * inside task.execute on the same thread, the task is posted to the handler as message 1
     * instead.
     */
    public synchronized void dispatch(PendingTask task) {
        if (busy) {
            ((Handler) this.target).obtainMessage(1, task).sendToTarget();
        } else {
            busy = true;
            task.execute();
            busy = false;
        }
    }

    public void addKey(int key) {
        // Keys can only be added until build raises busy.
        Checks.checkState(!this.busy);
        ((SparseBooleanArray) this.target).append(key, true);
    }

    @Override
    public void appendElement(ElementSource source, int i) {
        StringBuilder sb = (StringBuilder) this.target;
        if (busy) {
            busy = false;
        } else {
            sb.append(", ");
        }
        // With busy set at start, appending 3, 5 then 8 yields "3, 5, 8".
        sb.append(i);
    }

    public void appendByte(byte b) {
        ((JsonTextWriter) this.target).write(String.valueOf((long) b));
    }

    public void appendChar(char c) {
        JsonTextWriter writer = (JsonTextWriter) this.target;
        int i = writer.size;
        writer.ensureCapacity(i, 1);
        char[] cArr = (char[]) writer.array;
        int i2 = writer.size;
        writer.size = i2 + 1;
        cArr[i2] = c;
    }

    public void appendInt(int i) {
        ((JsonTextWriter) this.target).write(String.valueOf((long) i));
    }

    public void appendLong(long j) {
        ((JsonTextWriter) this.target).write(String.valueOf(j));
    }

    public void appendShort(short s) {
        ((JsonTextWriter) this.target).write(String.valueOf((long) s));
    }

    public void appendQuoted(String str) {
        str.getClass();
        JsonTextWriter writer = (JsonTextWriter) this.target;
        // Reserves room for the string plus both quotes, enough whenever nothing needs escaping.
        int capacity = str.length() + 2;
        writer.ensureCapacity(writer.size, capacity);
        char[] cArr = (char[]) writer.array;
        int start = writer.size;
        int i2 = start + 1;
        cArr[start] = '\"';
        int length = str.length();
        str.getChars(0, length, cArr, i2);
        int end = length + i2;
        // The text is copied as-is; once a character needs escaping, the rest is rewritten char by char.
        for (int i4 = i2; i4 < end; i4++) {
            char c = cArr[i4];
            byte[] bArr = JsonEscapes.escapeMarkers;
            // A character is escaped only if it lies inside the escapeMarkers table with a
            // non-zero marker; characters past the table are copied unchanged.
            if (c < bArr.length && bArr[c] != 0) {
                int length3 = str.length();
                // Restarts from the same character in str, overwriting the raw copy from position
                // i4 on.
                for (int i5 = i4 - i2; i5 < length3; i5++) {
                    // Two chars are reserved per source char for the backslash form; the array is
                    // fetched again after each ensureCapacity so a replaced buffer is used.
                    writer.ensureCapacity(i4, 2);
                    char charAt = str.charAt(i5);
                    byte[] bArr2 = JsonEscapes.escapeMarkers;
                    int next;
                    if (charAt < bArr2.length) {
                        byte marker = bArr2[charAt];
                        if (marker != 0) {
                            // Marker 1 takes its replacement from escapeStrings; any other
                            // non-zero marker is written as a backslash followed by the marker as
                            // a char.
                            if (marker == 1) {
                                String str2 = JsonEscapes.escapeStrings[charAt];
                                str2.getClass();
                                writer.ensureCapacity(i4, str2.length());
                                char[] escaped = (char[]) writer.array;
                                str2.getChars(0, str2.length(), escaped, i4);
                                i4 = writer.size = str2.length() + i4;
                                continue;
                            }
                            char[] buffer = (char[]) writer.array;
                            buffer[i4] = '\\';
                            buffer[i4 + 1] = (char) marker;
                            i4 += 2;
                            writer.size = i4;
                            continue;
                        }
                        char[] buffer = (char[]) writer.array;
                        next = i4 + 1;
                        buffer[i4] = charAt;
                    } else {
                        char[] buffer = (char[]) writer.array;
                        next = i4 + 1;
                        buffer[i4] = charAt;
                    }
                    i4 = next;
                }
                writer.ensureCapacity(i4, 1);
                ((char[]) writer.array)[i4] = '\"';
                writer.size = i4 + 1;
                return;
            }
        }
        // Nothing needed escaping, so "ab" ends as quote, a, b, quote, with size advanced by 4.
        cArr[end] = '\"';
        writer.size = end + 1;
    }

    @Override
    public boolean openPanel(MenuContainer menu) {
        ToolbarBar bar = (ToolbarBar) this.target;
        bar.windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void closePanel(MenuContainer menu, boolean allMenusAreClosing) {
        OverflowMenuPresenter presenter;
        ToolbarBar bar = (ToolbarBar) this.target;
        // busy blocks re-entry, so a closePanel triggered during the dismissals or onPanelClosed
        // does nothing.
        if (!this.busy) {
            this.busy = true;
            ActionMenuView actionMenuView = bar.wrapper.toolbar.menuView;
            if (!(actionMenuView == null || (presenter = actionMenuView.t) == null)) {
                presenter.hideOverflowMenu();
                PopupMenuHelper popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss();
                }
            }
            bar.windowCallback.onPanelClosed(108, menu);
            this.busy = false;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public MiscDelegate() {
    }

    public void enterGuard() {
        this.busy = true;
    }

    public void exitGuard() {
        this.busy = false;
    }

    public void clearGuard() {
        this.busy = false;
    }

    /**
     * Afterwards busy stays set, so both addKey and a second build fail the state check.
     */
    public SparseKeys build() {
        Checks.checkState(!this.busy);
        this.busy = true;
        return new SparseKeys((SparseBooleanArray) this.target);
    }

    public void logBillingEvent(zzkw logEntry) {
        if (this.busy) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        // Any Throwable while scheduling is caught and logged, so logging never throws to the
        // caller.
        try {
            ((EventTransport) this.target).schedule(new LogEvent(logEntry, LogPriority.DEFAULT, null), new AssertionHelper(11));
            return;
        } catch (Throwable th) {
            zzc.zzn("BillingLogger", "logging failed.");
            return;
        }
    }
}
