/*
 * Merges call log entries into one group. It copies the first entry's fields, then collects the id
 * of each entry added, keeping first-insertion order and dropping duplicates. The group's size is
 * that id count.
 */
package com.evlavo.kontaktkarte.dialer.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class CallLogGroup extends CallLogEntry {
    private LinkedHashSet mIds = new LinkedHashSet<>();
    private int mHeaderResId;

    public CallLogGroup(CallLogEntry callLogEntry) {
        // The mIds initializer has already run, so the overridden setId can record this id. The
        // group starts with size 1.
        this.setId(callLogEntry.getId());
        this.setName(callLogEntry.getName());
        this.setPhoneNumber(callLogEntry.getPhoneNumber());
        this.setDate(callLogEntry.getDate());
        this.setDuration(callLogEntry.getDuration());
        this.setNumberPresentation(callLogEntry.getNumberPresentation());
        this.setType(callLogEntry.getType());
        this.setBlockReason(callLogEntry.getBlockReason());
        this.setScreeningAppName(callLogEntry.getScreeningAppName());
        this.setScreeningComponentName(callLogEntry.getScreeningComponentName());
    }

    @Override
    public void setId(long id) {
        super.setId(id);
        this.addId(id);
    }

    public void addId(long id) {
        this.mIds.add(id);
    }

    /**
     * Returns the live set, not a copy, so changes made by callers alter the group and its size.
     */
    public Set getIds() {
        return this.mIds;
    }

    public int getSize() {
        return this.mIds.size();
    }

    public int getHeaderResId() {
        return this.mHeaderResId;
    }

    public void setHeaderResId(int headerResId) {
        this.mHeaderResId = headerResId;
    }
}
