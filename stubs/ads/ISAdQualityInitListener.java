// Stand-in for the ad quality SDK (com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener).
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
