package unnamed;

import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity's content observers on the contacts (dataObserver) and the call log (callObserver).
 * startId is the time of the last contacts change, endId that of the last call-log change (both start
 * at registration); the tab pages reload when the one they show has moved.
 */
public final class ObserverRegistry {
    public ChangeObserver dataObserver;
    public ChangeObserver callObserver;
    public long startId = -1;
    public long endId = -1;

    /**
     * Registers each observer once; a repeated call keeps the registered ones.
     */
    public void register(Context context, EventBus bus) {
        if (dataObserver == null) {
            dataObserver = new ChangeObserver(this, false);
            context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, dataObserver);
            startId = System.currentTimeMillis();
        }
        if (callObserver == null) {
            callObserver = new ChangeObserver(this, true);
            context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callObserver);
            endId = System.currentTimeMillis();
        }
    }
}
