// Stand-in for the ad quality SDK (com.ironsource.adqualitysdk.sdk.ISAdQualityConfig).
package com.ironsource.adqualitysdk.sdk;

public final class ISAdQualityConfig {
    final boolean testMode;
    final ISAdQualityInitListener listener;

    ISAdQualityConfig(boolean testMode, ISAdQualityInitListener listener) {
        this.testMode = testMode;
        this.listener = listener;
    }

    public static final class Builder {
        private boolean testMode;
        private ISAdQualityInitListener listener;

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder addAdQualityInitListener(ISAdQualityInitListener listener) {
            this.listener = listener;
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(testMode, listener);
        }
    }
}
