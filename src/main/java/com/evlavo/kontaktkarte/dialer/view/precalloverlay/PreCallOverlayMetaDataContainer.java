/*
 * Pre-call overlay variant of DirectoryAdapter that refreshes the name, count and detail parts of
 * the number's metadata, in that order, on each update. Its only injected dependency is the
 * analytics holder, fetched once from the singleton component unless the view is shown in the
 * layout editor.
 */
package com.evlavo.kontaktkarte.dialer.view.precalloverlay;

import android.content.Context;
import android.util.AttributeSet;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

import unnamed.AnalyticsHolder;
import unnamed.DirectoryAdapter;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;

public class PreCallOverlayMetaDataContainer extends DirectoryAdapter {

    public boolean injected;

    public PreCallOverlayMetaDataContainer(Context context) {
        super(context);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    @Override
    public final void injectDependencies() {
        // The injected flag keeps the analytics holder from being fetched again on repeated calls.
        if (!injected) {
            injected = true;

            SingletonComponentImpl serviceComponent = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            analyticsHolder = (AnalyticsHolder) serviceComponent.analyticsHolderProvider.get();
        }
    }

    @Override
    public final void updateMetaData(NumberData numberData) {
        // Replaces the base update with these three steps, so no other metadata part is refreshed
        // here.
        updateName(numberData);
        updateCount(numberData);
        updateDetails(numberData);
    }

    public PreCallOverlayMetaDataContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }

    public PreCallOverlayMetaDataContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            injectDependencies();
        }
    }
}
