// Stand-in for the ad quality SDK (com.ironsource.adqualitysdk.sdk.IronSourceAdQuality): initialize succeeds at once.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public final class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        if (config.listener != null) {
            config.listener.adQualitySdkInitSuccess();
        }
    }
}
