/*
 * Runnable whose kind picks an action on target using argument. Kind 10 turns a call-log cursor
 * into a list of groups, then posts kind 11 with the same fragment to the main looper. Kind 11
 * swaps that list into the fragment's adapter. Kinds 18 and 20 open consent screens, and kind 19
 * runs a runnable guarded against a finishing activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogEntry;
import com.evlavo.kontaktkarte.dialer.model.CallLogGroup;

import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.ObjectCursor;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        CallLogGroup group = null;
        final Object argument = this.argument;
        final Object target = this.target;
        switch (i) {
            case 10:
                CallLogFragment callLogFragment = (CallLogFragment) target;
                ObjectCursor objectCursor = (ObjectCursor) argument;
                DayBoundary dayBoundary = new DayBoundary();
                ZoneId zone = DayBoundary.zone;
                // Groups whose first entry is dated after this instant get the "today" header; the
                // rest get the "older" one.
                dayBoundary.startOfToday = LocalDate.now(zone).atStartOfDay(zone);
                int pageSize = callLogFragment.pageSize;
                boolean hasContactsPermission = PermissionChecker.isGranted(callLogFragment.getContext(),
                        AppPermission.READ_CONTACTS);
                final ArrayList arrayList = new ArrayList<>();
                // Without the contacts permission, a hint group with id -1 is placed first, ahead
                // of every call group.
                if (!hasContactsPermission) {
                    CallLogGroup hintGroup = new PermissionHintGroup(new CallLogEntry());
                    hintGroup.setHeaderResId(R.string.missing_permission_hint_title);
                    hintGroup.setId(-1L);
                    arrayList.add(hintGroup);
                }
                if (objectCursor != null) {
                    // A pageSize of zero or less reads the whole cursor; with pageSize 50 and 120
                    // rows, at most 50 entries are read, and merged entries count against that
                    // limit too.
                    int count = pageSize > 0 ? pageSize : objectCursor.getCount();
                    for (; objectCursor.moveToNext() && count > 0; count--) {
                        CallLogEntry callLogEntry = (CallLogEntry) objectCursor.getObject();
                        // entries of the same type and day with the same number are merged into one group
                        if (group != null && group.getType() == callLogEntry.getType() && group.getDate().atZone(zone)
                                .toLocalDate().equals(callLogEntry.getDate().atZone(zone).toLocalDate())) {
                            PhoneNumber phoneNumber3 = group.getPhoneNumber();
                            PhoneNumber phoneNumber4 = callLogEntry.getPhoneNumber();
                            // Numbers match when both are null, or when both normalize to the same
                            // non-null string; a null on one side, or a number that cannot be
                            // normalized, starts a new group.
                            if (phoneNumber3 == null) {
                                if (phoneNumber4 == null) {
                                    group.addId(callLogEntry.getId());
                                    continue;
                                }
                            } else if (phoneNumber4 != null) {
                                String strNormalizeIfPossible = PhoneNumberUtil.normalizeIfPossible(phoneNumber3.getNumber());
                                if (strNormalizeIfPossible != null
                                        && strNormalizeIfPossible.equals(PhoneNumberUtil.normalizeIfPossible(phoneNumber4.getNumber()))) {
                                    group.addId(callLogEntry.getId());
                                    continue;
                                }
                            }
                        }
                        group = new CallLogGroup(callLogEntry);
                        // The group's date is that of its first entry; an entry at exactly
                        // midnight is not after startOfToday, so it is labelled older.
                        group.setHeaderResId(group.getDate().atZone(zone).isAfter(dayBoundary.startOfToday)
                                ? R.string.calllog_time_today : R.string.calllog_time_older);
                        arrayList.add(group);
                    }
                    // The extra entry is added only when paging cut rows off, e.g. 120 rows with
                    // pageSize 50; it takes the last group's header so it falls in the same
                    // section, and id -2 sets it apart from the hint.
                    if (group != null && pageSize > 0 && objectCursor.getCount() > pageSize) {
                        CallLogGroup moreGroup = new MoreEntriesGroup(group);
                        moreGroup.setId(-2L);
                        moreGroup.setHeaderResId(group.getHeaderResId());
                        arrayList.add(moreGroup);
                    }
                    objectCursor.close();
                }
                // The finished list goes to the main thread as kind 11, so the adapter is only
                // touched there.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(11, callLogFragment, arrayList));
                return;
            case 11:
                CallLogFragment callLogFragment2 = (CallLogFragment) target;
                ArrayList arrayList2 = (ArrayList) argument;
                // A destroyed fragment skips the update, and the built list is dropped.
                if (!callLogFragment2.destroyed) {
                    CallLogAdapter callLogAdapter = callLogFragment2.adapter2;
                    ArrayList arrayList3 = callLogAdapter.groups;
                    arrayList3.clear();
                    arrayList3.addAll(arrayList2);
                    callLogAdapter.owner.adapter2.notifyDataSetChanged();
                    // Posting to the list view runs DispatchRunnable5 with kind 8 later from the
                    // view's queue, after the data change has been announced.
                    callLogFragment2.binding.list.post(new DispatchRunnable5(callLogFragment2, 8));
                }
                return;
            case 18:
                ConsentManager consentManager2 = (ConsentManager) target;
                consentManager2.sdk.showPreferenceCenterUI((AppCompatActivity) argument);
                return;
            case 19:
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                Runnable runnable2 = (Runnable) argument;
                // A finishing activity skips the runnable, and an IllegalStateException thrown by
                // it is logged rather than passed on.
                if (!fragmentActivity.isFinishing()) {
                    try {
                        runnable2.run();
                        return;
                    } catch (IllegalStateException e2) {
                        AppLogger.logException(e2);
                        return;
                    }
                }
                return;
            case 20:
                ConsentManager consentManager3 = (ConsentManager) target;
                consentManager3.sdk.showBannerUI((FragmentActivity) argument);
                return;
        }
    }

    /**
     * A kind matching none of run's cases does nothing.
     */
    public DispatchRunnable2(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }
}
