/*
 * Tooltip view that inflates tooltip_view into itself and binds its texts, icon, button,
 * background and content views. Each constructor registers the view on its private notifier.
 * onFinishInflate inflates once and fires the notifier, and onViewChanged then assigns the fields
 * and wires the OK button's click to onOkClicked. The fields stay null until inflation completes.
 */
package com.evlavo.kontaktkarte.dialer.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TooltipView_
        extends TooltipBaseView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated and bound again on a repeated onFinishInflate.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TooltipView_(Context context) {
        super(context);
        init();
    }

    public TooltipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TooltipView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.tooltip_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The caller's notifier is put back afterwards, so only this view's own notifier calls
        // onViewChanged.
        OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(contextHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = (TextView) hasViews.internalFindViewById(R.id.text);
        subtextView = (TextView) hasViews.internalFindViewById(R.id.subtext);
        characterIconView = (ImageView) hasViews.internalFindViewById(R.id.character_icon);
        okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        // Kept as a plain View, so the background element may be any view type.
        backgroundView = hasViews.internalFindViewById(R.id.background);
        contentView = (RelativeLayout) hasViews.internalFindViewById(R.id.content);
        // Without this check, a layout lacking btn_ok would fail on setting the listener; the
        // click is then simply not wired.
        if (okButton!= null) {
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards each OK tap to the tooltip's own onOkClicked handler.
                    TooltipView_.this.onOkClicked();
                }

            });
        }
    }

}
