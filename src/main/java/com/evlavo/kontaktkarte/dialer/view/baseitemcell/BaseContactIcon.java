/*
 * Extends the simple contact icon to bind a phone-number record. bindNumber clears the image, then
 * shows initials, a thumbnail, a remote-contact icon, a question mark or a spam icon. It then sets
 * the corner marker from the number's blocked or checked type. The overridden inject supplies the
 * color provider, a name resolver and a NumberDataHelper built from block-filter preferences, and
 * bindNumber depends on all of them.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import unnamed.NumberDataHelper;
import unnamed.NumberDisplayHelper;
import unnamed.NumberTypeResult;
import unnamed.SingletonComponentImpl;
import unnamed.StringUtil;
import unnamed.ViewComponentImpl;

public class BaseContactIcon
extends SimpleContactIcon {
    /**
     * Has no initializer, so the true set when the superclass constructor calls the overridden
     * inject survives into this class's constructor, which then skips a second injection.
     */
    public boolean injected3;
    public NumberDisplayHelper nameResolver;
    public NumberDataHelper callInfoResolver;

    public BaseContactIcon(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public BaseContactIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    public BaseContactIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    @Override
    public final void inject() {
        // First runs from the superclass constructor through virtual dispatch, before
        // inflateViews; the base class's own inject is bypassed, so colorProvider must be assigned
        // here too.
        if (!this.injected3) {
            this.injected3 = true;
            SingletonComponentImpl graph = ((ViewComponentImpl)this.generatedComponent()).singletonComponent;
            this.colorProvider = graph.colorPaletteProvider.get();
            this.nameResolver = graph.numberDisplayHelperProvider.get();
            this.callInfoResolver = new NumberDataHelper(graph.blockFilterPreferencesProvider.get());
        }
    }

    /**
     * Shows the marker icon.
     */
    private void setInfoIcon(int resId) {
        this.viewHolder.infoIcon.setImageDrawable(this.getContext().getDrawable(resId));
        this.viewHolder.infoIcon.setVisibility(View.VISIBLE);
    }

    public final void bindNumber(NumberData data, boolean showMarker) {
        // Clearing and hiding the image first keeps a thumbnail from an earlier binding from
        // showing when this number has none.
        this.resetImage();
        if (StringUtil.isBlank(data.getPhoneNumber())) {
            this.setUnknownNumber(data);
        } else {
            this.setDisplayName(this.nameResolver.resolveDisplayName(data));
            // For spam or blocked numbers, the spam icon replaces the initials that were just set.
            if (!data.isSpam() && !NumberDataHelper.isBlocked(data, this.getContext())) {
                if (data.getContactImageUri() != null) {
                    this.loadThumbnail(data.getRemoteContact(), data.getContactImageUri());
                } else if (!data.hasLocalContact()) {
                    if (data.hasRemoteContact()) {
                        this.setRemoteContact(data.getRemoteContact());
                    } else {
                        this.setUnknownContact(data);
                    }
                }
            } else {
                this.setIconContent(null, R.drawable.ic_spam, this.getContext().getDrawable(R.drawable.bg_circle_spam));
            }
        }
        // Blocked takes precedence over checked. Hidden markers are INVISIBLE, so their layout space
        // is kept.
        if (showMarker) {
            NumberTypeResult type = this.callInfoResolver.getNumberType(data);
            // A null type means no marker, so control falls through to the hidden state.
            if (type.type != null) {
                if (type.isBlocked()) {
                    this.setInfoIcon(R.drawable.ic_cl_phone_blocked);
                    return;
                }
                if (type.isChecked()) {
                    this.setInfoIcon(R.drawable.ic_cl_phone_checked);
                    return;
                }
            }
            this.viewHolder.infoIcon.setVisibility(View.INVISIBLE);
        } else {
            this.viewHolder.infoIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void setUnknownContact(NumberData data) {
        // The question-mark background is tinted from the palette using the resolved display name
        // as the key.
        this.setIconContent(null, R.drawable.ic_circle_question, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(this.nameResolver.resolveDisplayName(data))));
    }

    private void setUnknownNumber(NumberData data) {
        // A blank number with a distinct name shows its initials and, if present, a thumbnail;
        // otherwise it shows a question mark on the spam background.
        if (this.nameResolver.hasDistinctName(data)) {
            this.setDisplayName(this.nameResolver.resolveDisplayName(data));
            if (data.getContactImageUri() != null) {
                this.loadThumbnail(data.getRemoteContact(), data.getContactImageUri());
            }
            return;
        }
        this.setIconContent(null, R.drawable.ic_circle_question, this.getContext().getDrawable(R.drawable.bg_circle_spam));
    }

    public void setChecked(boolean visible) {
        // Passing false leaves the current icon in place; restoring the contact's icon takes a
        // fresh bind.
        if (visible) {
            this.setIconContent(null, R.drawable.ic_check, this.getContext().getDrawable(R.drawable.bg_circle_accent));
        }
    }
}
