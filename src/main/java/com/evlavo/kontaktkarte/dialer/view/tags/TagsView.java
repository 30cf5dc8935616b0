/*
 * A LinearLayout that, once its XML children are inflated, keeps references to a chip group and an
 * AI disclaimer row and lets callers show or hide that row.
 */
package com.evlavo.kontaktkarte.dialer.view.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;
import com.evlavo.kontaktkarte.dialer.R;

public class TagsView extends LinearLayout {

    public ChipGroup tagGroup;
    public View aiDisclaimerRow;

    public TagsView(Context context) {
        super(context);
    }

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both fields stay null until inflation finishes, so setAiDisclaimerShown must not be
        // called on a view built only in code without these child ids.
        tagGroup = (ChipGroup) findViewById(R.id.tag_group);
        aiDisclaimerRow = findViewById(R.id.ai_disclaimer_row);
    }

    /**
     * Shows or hides the AI disclaimer row.
     */
    public void setAiDisclaimerShown(boolean show) {
        // GONE, unlike INVISIBLE, removes the row from layout so it takes up no space.
        aiDisclaimerRow.setVisibility(show ? VISIBLE : GONE);
    }

}
