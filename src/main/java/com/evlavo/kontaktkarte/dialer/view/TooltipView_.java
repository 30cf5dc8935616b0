/*
 * Binds a tooltip to its layout, taking its background, texts, content container, character icon
 * and OK button. It attaches an OK click listener that refers back to this view. init registers
 * the view with a private notifier. onFinishInflate inflates the layout once and fires the
 * notifier so onViewChanged runs with the children in place.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.evlavo.kontaktkarte.dialer.R;

public final class TooltipView_
    extends TooltipBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated more than once.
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

    public TooltipView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.tooltip_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The prior notifier is held and restored so the registration applies only to this view's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        background = hasViews.findViewById(R.id.background);
        subtext = ((TextView) hasViews.findViewById(R.id.subtext));
        text = ((TextView) hasViews.findViewById(R.id.text));
        content = ((RelativeLayout) hasViews.findViewById(R.id.content));
        characterIcon = ((ImageView) hasViews.findViewById(R.id.character_icon));
        btnOk = ((Button) hasViews.findViewById(R.id.btn_ok));
        // The listener is attached only when the layout contains btn_ok, since the lookup
        // otherwise returns null.
        if (btnOk!= null) {
            btnOk.setOnClickListener(new TooltipOkClickListener(this));
        }
    }

}
