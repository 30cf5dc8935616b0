/*
 * Dialog preference whose stored int is an index into displayValues, not a number of seconds.
 * onSetInitialValue and onDialogClosed both go through setOverlayTime, which persists the index
 * and rebuilds the summary from the label at that index. onCreateDialogView builds a NumberPicker
 * limited to the valid indices and preset to the current one.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.evlavo.kontaktkarte.dialer.R;

/**
 * A preference that lets the user choose the pre-call overlay time
 * <p/>
 * This class provides a dialog with a number picker over a fixed list of seconds.
 */
public class NumberPickerPreference extends DialogPreference {

    /**
     * The picker value and the persisted int are positions in this array; for example, stored 3
     * shows "8".
     */
    public static final String[] displayValues = new String[] {"2", "4", "6", "8", "10", "16", "20", "30"};
    private NumberPicker picker;
    private int minValue = 0;
    private int maxValue = 0;
    private int value;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        // With eight labels the picker range is 0 to 7.
        maxValue = displayValues.length - 1;

        picker = new NumberPicker(getContext());
        picker.setDisplayedValues(displayValues);
        picker.setMaxValue(maxValue);
        picker.setMinValue(minValue);
        picker.setValue(value);
        // Without wrapping, scrolling past "30" stops there instead of returning to "2". Blocking
        // descendant focus keeps the picker's text field from taking focus, so values are only
        // chosen by scrolling.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        return picker;
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // When the user selects "OK", persist the new value
        if (positiveResult) {
            setOverlayTime(picker.getValue());
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default attribute wins, with the pref_default_precall_overlay_time resource as
        // fallback; either is read as an index like the persisted value.
        int defaultValue = a.getInt(index, getContext().getResources().getInteger(R.integer.pref_default_precall_overlay_time));
        return defaultValue;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // A restored value falls back to index 0 when nothing is persisted; otherwise the cast
        // expects the Integer from onGetDefaultValue.
        setOverlayTime(restoreValue ? getPersistedInt(minValue) : (Integer) defaultValue);
    }

    /**
     * Precondition: value lies in 0 to displayValues.length - 1, since it indexes the label array
     * after being persisted. Index 4 yields "10" plus the seconds word, inserted into the summary
     * format string.
     */
    public void setOverlayTime(int value) {
        // Save the value
        this.value = value;
        persistInt(this.value);

        // Update the summary
        String overlayTimeSeconds = displayValues[value] + " " + getContext().getString(R.string.pref_precall_overlay_time_seconds);
        setSummary(String.format(getContext().getString(R.string.pref_summary_precall_overlay_time), overlayTimeSeconds));
    }
}
