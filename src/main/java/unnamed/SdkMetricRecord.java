/*
 * Metric entry built from an SDK metric builder, with a flag that starts false and stays true once
 * markLogged is called.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

public final class SdkMetricRecord extends MetricEntry {
    private boolean alreadyLogged;

    public SdkMetricRecord(Sdk$SDKMetric.b builder) {
        super(builder);
    }

    public final boolean isLogged() {
        return alreadyLogged;
    }

    public final void markLogged() {
        alreadyLogged = true;
    }
}
