/*
 * Image view that shows a call-log direction or outcome as an icon tinted with a color resource,
 * or hides itself for any other call type.
 */
package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.CallLogType;

public class CallIndicatorIcon extends androidx.appcompat.widget.AppCompatImageView {

    public CallIndicatorIcon(final Context context) {
        super(context);
    }

    public CallIndicatorIcon(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CallIndicatorIcon(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * colorId is a color resource id, resolved through the context to a color int before it is
     * used as the tint filter.
     */
    public final void setIndicator(final int colorId, final int drawableId) {
        this.setImageResource(drawableId);
        this.setColorFilter(this.getContext().getColor(colorId));
    }

    public final void setCallType(CallLogType callType) {
        // Made visible first, so a view hidden by an earlier call reappears for the four known
        // types; a null call type throws from the switch.
        this.setVisibility(View.VISIBLE);
        switch (callType) {
            case INCOMING:
                setIndicator(R.color.colorSuccess, R.drawable.ic_arrow_left_down);
                break;
            case OUTGOING:
                setIndicator(R.color.colorSuccess, R.drawable.ic_arrow_right_up);
                break;
            case MISSED:
                setIndicator(R.color.colorFailure, R.drawable.ic_missed_call);
                break;
            case BLOCKED:
                setIndicator(R.color.colorFailure, R.drawable.ic_call_blocked);
                break;
            // Other types use INVISIBLE rather than GONE, so the icon keeps its space in the
            // layout.
            default:
                this.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
