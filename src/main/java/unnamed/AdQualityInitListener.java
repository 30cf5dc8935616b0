package unnamed;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import de.evlavo.cdand.util.Logging;

/**
 * Ad quality SDK init result: a failure resets AdSdkInitializer.initState to 1 so the next banner
 * load retries.
 */
public final class AdQualityInitListener implements ISAdQualityInitListener {
    public final AdSdkInitializer initializer;

    public AdQualityInitListener(AdSdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void adQualitySdkInitSuccess() {
    }

    @Override
    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        initializer.initState = 1;
        Logging.e("w7", "AdQualitySdkInit: failed " + message);
    }
}
