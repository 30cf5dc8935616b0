package com.evlavo.kontaktkarte.dialer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;

import unnamed.ItemLayout;
import unnamed.LoadStateListener;

public class PreloaderItemLayout extends ItemLayout {

    public LoadStateListener loadStateListener;

    /**
     * Only the two-argument constructor calls init(), so a tooltip-free code-created instance
     * skips that setup.
     */
    public PreloaderItemLayout(final Context c) {
        super(c);
    }

    public PreloaderItemLayout(final Context c, final AttributeSet attrs) {
        super(c, attrs);
        this.init();
    }

    private void setLoadStateListener(final LoadStateListener l) {
        this.loadStateListener = l;
    }

    /**
     * This method must be called before any other method to render updated information.
     * It relies on already processed num info eg if loading is in process or not.
     *
     * @param dataHelper   Required
     * @param icon         Required
     * @param label        Required
     * @param listener     Required listener to get notified about state changes
     */
    public final void bindPreloader( NumberData dataHelper,
                                     int icon,
                                     int label,
                                     LoadStateListener listener) {
        String labelText = this.getResources().getString(label);
        this.setIcon(icon);
        this.setText(labelText);
        this.setBackgroundColor(this.getContext().getColor(R.color.colorPrimary));
        this.setColor(R.color.colorOnPrimary);
        this.setLoadStateListener(listener);
        this.updateLoadState(dataHelper);
    }

    /** This method is used to allow to update the view with new load state
     * @param dataHolder the current data object
     */
    public final void updateLoadState(NumberData dataHolder) {
        // Any error status, an unsupported number or invalid terms shows this view and reports
        // onError. In all other cases the view is hidden and reports loading or complete.
        if (NumberData.Status.IO_EXCEPTION.equals(dataHolder.getStatus()) ||
                NumberData.Status.ERROR.equals(dataHolder.getStatus()) ||
                !dataHolder.isSupported() ||
                !dataHolder.isTermsValid()
        ) {
            this.setVisibility(VISIBLE);
            // loadStateListener is null until bindPreloader runs, so calling updateLoadState first
            // throws.
            this.loadStateListener.onError();
        } else {
            this.setVisibility(GONE);
            if (dataHolder.isLoading()) {
                this.loadStateListener.onLoading();
            } else {
                this.loadStateListener.onComplete();
            }
        }
    }
}
